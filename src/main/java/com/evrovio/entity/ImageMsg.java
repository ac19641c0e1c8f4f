package com.evrovio.entity;

/**
 * Reply of a picture set's pageurl: the set is in data.
 */
public class ImageMsg {
	private ImageDdgz data;

	/**
	 * Null unless the reply carried data.
	 */
	public ImageDdgz getDdgz() {
		return data;
	}
}
