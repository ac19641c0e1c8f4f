package com.evrovio.entity;

import java.util.ArrayList;

/**
 * Reply of get_category: the columns are in data.
 */
public class Msg {
	/**
	 * ret is a string here, but an int in Advmsg.
	 */
	private String ret;
	private String msg;
	private ArrayList<Column> data;

	public ArrayList<Column> getColumn() {
		return data;
	}
}
