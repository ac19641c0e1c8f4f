package com.evrovio.entity;

/**
 * Reply of a special topic's url: the topic is in data.
 */
public class SpecialIndex {
	private SpecialIndexData data;

	/**
	 * Null unless the reply carried data.
	 */
	public SpecialIndexData getSpecialIndexData() {
		return data;
	}
}
