package com.evrovio.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要工具
 */
public class MD5Utils {

	/**
	 * SHA-1 of the UTF-8 text as lower-case hex; the stored password is compared with it, so it
	 * must stay the same.
	 */
	public static String shaEncrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff gives 0 to 255 and %02x pads, so 10 prints as 0a and the result is
				// always 40 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java requires SHA-1 and UTF-8, so neither catch is expected to run.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
