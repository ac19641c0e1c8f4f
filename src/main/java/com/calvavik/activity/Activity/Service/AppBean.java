/*
 * Plain mutable record of one list entry's display fields, with no validation: unset strings and
 * type stay null and spanSize stays 0.
 */
package com.calvavik.activity.Activity.Service;

public class AppBean {
	
	private String title;
	
	private String icon;
	
	private String groupTitle;
	
	private int spanSize;
	
	private Type type;
	
	private String url;
	
	/**
	 * Kind of entry; ServiceFragment gives TypeGroup and Type_3 the full 4-column width, Type_1
	 * one column and Type_2 two.
	 */
	public enum Type {
		TypeGroup,
		Type_1,
		Type_2,
		Type_3,
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public int getSpanSize() {
		return spanSize;
	}

	public void setSpanSize(int spanSize) {
		this.spanSize = spanSize;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
