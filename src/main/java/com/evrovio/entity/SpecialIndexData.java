package com.evrovio.entity;

import java.util.ArrayList;

/**
 * A special topic: head picture, description and its sections.
 */
public class SpecialIndexData {
	/**
	 * Fields follow the reply's snake_case keys, while the getters use camel case.
	 */
	private String head_pic;
	private String description;
	private ArrayList<SpecialIndexTypeList> type_list;

	public String getHeadPic() {
		return head_pic;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<SpecialIndexTypeList> getTypeList() {
		return type_list;
	}
}
