package com.evrovio.entity;

/**
 * One picture of a set: its address and caption.
 */
public class ImageNews {
	private String url;
	private String alt;

	public String getUrl() {
		return url;
	}

	public String getAlt() {
		return alt;
	}
}
