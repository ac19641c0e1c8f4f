package com.evrovio.entity;

/**
 * One row of a settings list: its label and the simple name of the com.calvavik.activity screen
 * it opens (empty for none). A group header row has only the label.
 */
public class setListColumn {
	private String column;
	/**
	 * Null or empty opens nothing. Surrounding spaces are trimmed before the class lookup.
	 */
	private String activityName;

	public void setColumn(String column) {
		this.column = column;
	}

	public String getColumn() {
		return column;
	}

	public String getActivityName() {
		return activityName;
	}
}
