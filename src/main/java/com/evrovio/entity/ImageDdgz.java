/*
 * Groups a timestamp string, a guide_url string and an ArrayList of ImageNews entries under one
 * object, with plain accessors.
 */
package com.evrovio.entity;

import java.util.ArrayList;

public class ImageDdgz {
	private String timestamp;
	private String guide_url;
	private ArrayList<ImageNews> picinfo;

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setGuide_url(String guide_url) {
		this.guide_url = guide_url;
	}

	public String getGuide_url() {
		return guide_url;
	}

	public void setPicinfo(ArrayList<ImageNews> picinfo) {
		this.picinfo = picinfo;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this object.
	 */
	public ArrayList<ImageNews> getPicinfo() {
		return picinfo;
	}

}
