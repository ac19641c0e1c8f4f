/*
 * Holds a likes record as three strings (catid, likesid and likes) with plain accessors, and is
 * Serializable.
 */
package com.evrovio.entity;

import java.io.Serializable;

public class Likes implements Serializable {
	private String catid;

	private String likesid;

	/**
	 * The count is text; nothing here parses it.
	 */
	private String likes;

	public void setCatid(String id) {
		this.catid = id;
	}

	public String getCatid() {
		return catid;
	}

	public void setLikesid(String id) {
		this.likesid = id;
	}

	public String getLikesid() {
		return likesid;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getLikes() {
		return likes;
	}

}
