package com.jaydenxiao.common.security;

import java.security.MessageDigest;

/**
 * Stand-in for the project's security.MD5Utils.
 */
public class MD5Utils {

    /** Lower-case hex SHA-1 of the text's UTF-8 bytes. */
    public static String shaEncrypt(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
