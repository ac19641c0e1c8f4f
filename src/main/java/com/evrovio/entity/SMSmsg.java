package com.evrovio.entity;

/**
 * Reply of every m=sms call: data is the status, 200 for success.
 */
public class SMSmsg {
	/**
	 * 0 when unset, which never equals the success status 200.
	 */
	private int data;

	public int getData() {
		return data;
	}
}
