/*
 * Wraps a msg string and an int ret with one Likes payload, which getLikes and setLikes read and
 * write through the field data.
 */
package com.evrovio.entity;

public class MsgLikes {
	private String msg;
	private int ret;
	private Likes data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public Likes getLikes() {
		return this.data;
	}

	public void setLikes(Likes data) {
		this.data = data;
	}
}
