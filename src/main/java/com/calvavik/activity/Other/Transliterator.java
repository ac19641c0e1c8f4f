/*
 * Wraps a native transliterator. The constructor gets a handle from create, and transliterateText
 * passes that handle to native code. finalize releases the handle and zeroes it.
 */
package com.calvavik.activity.Other;


public final class Transliterator {

	private long nativeHandle;

	public Transliterator(String id) {
		nativeHandle = create(id);
	}

	protected synchronized void finalize() throws Throwable {
		try {
			destroy(nativeHandle);
			nativeHandle = 0;
		} finally {
			super.finalize();
		}
	}

	public String transliterateText(String aText) {
		return transliterate(nativeHandle, aText);
	}
	
	public static native String[] getAvailableIDs();
	
	private static native long create(String id);
	
	private static native void destroy(long nativeHandle);
	
	private static native String transliterate(long nativeHandle, String aText);
}
