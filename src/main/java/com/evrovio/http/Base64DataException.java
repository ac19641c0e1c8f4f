/*
 * An IOException that carries only a message, which it passes to the superclass.
 */
package com.evrovio.http;

import java.io.IOException;

public class Base64DataException extends IOException {
	public Base64DataException(String message) {
		super(message);
	}
}
