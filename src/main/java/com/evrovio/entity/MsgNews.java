/*
 * Wraps a msg string and an int ret with an ArrayList of News, which getNews and setNews read and
 * write through the field data.
 */
package com.evrovio.entity;

import java.util.ArrayList;

public class MsgNews {
	private String msg;
	private int ret;
	private ArrayList<News> data;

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

	public ArrayList<News> getNews() {
		return this.data;
	}

	public void setNews(ArrayList<News> data) {
		this.data = data;
	}
}
