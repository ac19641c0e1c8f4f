package com.evrovio.entity;

import java.util.ArrayList;

/**
 * Reply of get_start_ad: the adverts are in data.
 */
public class Advmsg {
	/**
	 * ret and msg have no getters. Only the adverts are read.
	 */
	private int ret;
	private String msg;
	private ArrayList<Advert> data;

	public ArrayList<Advert> getAdvertData() {
		return data;
	}
}
