package com.calvavik.activity.Utils;

import java.security.MessageDigest;

public class StringUtils {

    /**
     * null or "".
     */
    public static boolean isEmpty(String text) {
        // Whitespace counts as text, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * The password as sent to the member server: its SHA-1 digest in lower-case hex, which is safe
     * to put in a URL as it is.
     */
    public static String encodePassword(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // A null password, like a missing algorithm or charset, ends in the
            // IllegalStateException below. The output is always 40 hex characters.
            byte[] bytes = digest.digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff gives 0..255; for example byte -1 becomes 255, printed "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
