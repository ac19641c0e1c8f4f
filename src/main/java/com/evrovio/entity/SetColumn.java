package com.evrovio.entity;

import java.util.ArrayList;

/**
 * One group of a settings list in DdgzSetConfig: its name and its rows.
 */
public class SetColumn {
	private String group;
	/**
	 * Null when the group has no data array.
	 */
	private ArrayList<setListColumn> data;

	public String getGroup() {
		return group;
	}

	public ArrayList<setListColumn> getData() {
		return data;
	}
}
