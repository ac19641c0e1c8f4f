package com.evrovio.entity;

import java.util.ArrayList;

/**
 * One section of a special topic; typedir "picture" marks the carousel and "comment" the comments.
 */
public class SpecialIndexTypeList {
	private String name;
	private String typedir;
	/**
	 * Ids stay strings as sent.
	 */
	private String specialid;
	private String typeid;
	/**
	 * Null when the section has no content list.
	 */
	private ArrayList<News> content_list;

	public String getName() {
		return name;
	}

	public String getTypedir() {
		return typedir;
	}

	public String getSpecialid() {
		return specialid;
	}

	public String getTypeid() {
		return typeid;
	}

	public ArrayList<News> getContentList() {
		return content_list;
	}
}
