/*
 * Holds one category record as plain strings (id, name, parent id, description, icon, hide flag
 * and list order), each with its own getter and setter. It is Serializable, so instances can go
 * through Java serialization.
 */
package com.evrovio.entity;

import java.io.Serializable;

public class Column implements Serializable {
	private String catid;

	private String catname;

	private String parentid;

	private String catdescription;

	private String caticon;

	private String hide;

	/**
	 * Stored as text; the class neither parses nor checks it.
	 */
	private String listorder;

	public void setCatid(String id) {
		this.catid = id;
	}

	public String getCatid() {
		return catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	/**
	 * Returns the same catname value that getCatname returns; nothing else is computed.
	 */
	public String Datas() {
		return this.catname;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getParentid() {
		return parentid;
	}

	public void setCatdescription(String catdescription) {
		this.catdescription = catdescription;
	}

	public String getCatdescription() {
		return catdescription;
	}

	public void setCaticon(String caticon) {
		this.caticon = caticon;
	}

	public String getCaticon() {
		return caticon;
	}

	public void setHide(String hide) {
		this.hide = hide;
	}

	public String getHide() {
		return hide;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public String getListorder() {
		return listorder;
	}

}
