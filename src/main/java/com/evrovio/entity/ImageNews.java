package com.evrovio.entity;

import java.io.Serializable;

/**
 * One picture of a set: its address and caption.
 */
public class ImageNews implements Serializable {
	/**
	 * No serialVersionUID is declared, so a computed one changes with these fields.
	 */
	private String url;
	private String alt;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}
}
