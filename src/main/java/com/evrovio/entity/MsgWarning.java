/*
 * Holds only a list of Warning entries in the field data.
 */
package com.evrovio.entity;

import java.util.ArrayList;

public class MsgWarning {
	private ArrayList<Warning> data;

	public ArrayList<Warning> getData() {
		return data;
	}

	public void setData(ArrayList<Warning> warnings) {
		this.data = warnings;
	}
}
