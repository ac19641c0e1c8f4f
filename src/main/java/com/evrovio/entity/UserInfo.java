/*
 * Holds the account fields of the signed-in user as plain strings, from tokens to profile and
 * login state. The fields are filled either by the long constructor or one by one through the
 * setters. Only some fields have setters, and wecode has a setter but no getter.
 */
package com.evrovio.entity;

import java.io.Serializable;

/**
 * The logged-in user as kept in the local DdcpcUserTable; Serializable for the "UserInfo" extras.
 */
public class UserInfo implements Serializable {
	private String token_name;
	private String access_token;
	/**
	 * Kept as the text it was given; nothing here parses it into a number or a time.
	 */
	private String expires_in;
	private String refresh_token;
	private String uid;
	private String username;
	private String userimage;
	private String province;
	private String city;
	private String location;
	private String gender;
	private String phone;
	private String email;
	/**
	 * Set and read as a string; this class neither hashes nor checks it.
	 */
	private String password;
	private String description;
	/**
	 * Filled only by the long constructor; this class has no getter or setter for it.
	 */
	private String loginststate;
	private String wecode;

	/**
	 * Leaves every field null until it is set.
	 */
	public UserInfo() {
	}

	/**
	 * Arguments go to the fields in declaration order, token_name first and loginststate last;
	 * wecode is not among them and stays null until setWecode.
	 */
	public UserInfo(String token_name, String access_token, String expires_in, String refresh_token, String uid, String username, String userimage, String province, String city, String location, String gender, String phone, String email, String password, String description, String loginststate) {
		this.token_name = token_name;
		this.access_token = access_token;
		this.expires_in = expires_in;
		this.refresh_token = refresh_token;
		this.uid = uid;
		this.username = username;
		this.userimage = userimage;
		this.province = province;
		this.city = city;
		this.location = location;
		this.gender = gender;
		this.phone = phone;
		this.email = email;
		this.password = password;
		this.description = description;
		this.loginststate = loginststate;
	}

	public String getToken_name() {
		return token_name;
	}

	public void setToken_name(String token_name) {
		this.token_name = token_name;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserimage() {
		return userimage;
	}

	public void setUserimage(String userimage) {
		this.userimage = userimage;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getLocation() {
		return location;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDescription() {
		return description;
	}

	public void setWecode(String wecode) {
		this.wecode = wecode;
	}
}
