package com.evrovio.entity;

import java.io.Serializable;

/**
 * One start advert of get_start_ad; Serializable because the list travels as an Intent extra.
 */
public class Advert implements Serializable {
	/**
	 * No serialVersionUID is declared, so a computed one changes with these fields.
	 */
	private String id;
	private String title;
	private String thumb;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getUrl() {
		return url;
	}
}
