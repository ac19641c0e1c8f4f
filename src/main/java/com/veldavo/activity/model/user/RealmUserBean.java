/*
 * Stores one user's account data as a Realm record keyed by uid: token fields, profile fields,
 * contact details, a password, a login state and a wecode, all as strings. Each public getter and
 * setter forwards to its realmGet$ or realmSet$ method, which in this class reads or writes the
 * plain field. A Realm-managed proxy that overrides those methods serves stored values instead.
 * toString reads through the same accessors, so it shows whichever values the object currently
 * exposes.
 */
package com.veldavo.activity.model.user;

import io.realm.RealmObject;
import io.realm.RealmUserBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmUserBean extends RealmObject implements Serializable, RealmUserBeanRealmProxyInterface {

	/**
	 * Primary key: Realm keeps at most one record per uid value.
	 */
	@PrimaryKey
	private String uid;
	private String token_name;
	private String access_token;
	/**
	 * Kept as a string; no numeric lifetime is parsed or checked here.
	 */
	private String expires_in;
	private String refresh_token;
	private String username;
	private String userimage;
	private String province;
	private String city;
	private String location;
	private String gender;
	private String phone;
	private String email;
	private String password;
	private String description;
	/**
	 * Login state is free text; no fixed set of values is enforced here.
	 */
	private String loginststate;
	private String wecode;

	/**
	 * Objects made with new fail the instanceof test, so this does nothing and they stay
	 * unmanaged.
	 */
	public RealmUserBean() {
		// managed proxies need their Realm context attached
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * The getter and setter pairs below never read or write fields directly, so they behave the
	 * same on unmanaged objects and on managed proxies.
	 */
	public String getToken_name() {
		return realmGet$token_name();
	}

	public void setToken_name(String token_name) {
		realmSet$token_name(token_name);
	}

	public String getAccess_token() {
		return realmGet$access_token();
	}

	public void setAccess_token(String access_token) {
		realmSet$access_token(access_token);
	}

	public String getExpires_in() {
		return realmGet$expires_in();
	}

	public void setExpires_in(String expires_in) {
		realmSet$expires_in(expires_in);
	}

	public String getRefresh_token() {
		return realmGet$refresh_token();
	}

	public void setRefresh_token(String refresh_token) {
		realmSet$refresh_token(refresh_token);
	}

	/**
	 * uid is the primary key even though its accessors sit in the middle of the list.
	 */
	public String getUid() {
		return realmGet$uid();
	}

	public void setUid(String uid) {
		realmSet$uid(uid);
	}

	public String getUsername() {
		return realmGet$username();
	}

	public void setUsername(String username) {
		realmSet$username(username);
	}

	public String getUserimage() {
		return realmGet$userimage();
	}

	public void setUserimage(String userimage) {
		realmSet$userimage(userimage);
	}

	public String getProvince() {
		return realmGet$province();
	}

	public void setProvince(String province) {
		realmSet$province(province);
	}

	public String getCity() {
		return realmGet$city();
	}

	public void setCity(String city) {
		realmSet$city(city);
	}

	public String getLocation() {
		return realmGet$location();
	}

	public void setLocation(String location) {
		realmSet$location(location);
	}

	public String getGender() {
		return realmGet$gender();
	}

	public void setGender(String gender) {
		realmSet$gender(gender);
	}

	public String getPhone() {
		return realmGet$phone();
	}

	public void setPhone(String phone) {
		realmSet$phone(phone);
	}

	public String getEmail() {
		return realmGet$email();
	}

	public void setEmail(String email) {
		realmSet$email(email);
	}

	public String getPassword() {
		return realmGet$password();
	}

	public void setPassword(String password) {
		realmSet$password(password);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public String getLoginststate() {
		return realmGet$loginststate();
	}

	public void setLoginststate(String loginststate) {
		realmSet$loginststate(loginststate);
	}

	/**
	 * wecode is stored and returned unchanged; this class gives it no format.
	 */
	public String getWecode() {
		return realmGet$wecode();
	}

	public void setWecode(String wecode) {
		realmSet$wecode(wecode);
	}

	@Override
	public String toString() {
		// Builds one line from every field through the realmGet$ methods, so a managed proxy
		// prints its stored values. A null field prints as the text null inside quotes, for
		// example city='null'. The leading id part is fixed text, not read from any field, so it
		// is the same for every user.
		return "RealmUserBean{" +
				"id='16842960', "+
				"token_name='" + realmGet$token_name() + '\'' +
				", access_token='" + realmGet$access_token() + '\'' +
				", expires_in='" + realmGet$expires_in() + '\'' +
				", refresh_token='" + realmGet$refresh_token() + '\'' +
				", uid='" + realmGet$uid() + '\'' +
				", username='" + realmGet$username() + '\'' +
				", userimage='" + realmGet$userimage() + '\'' +
				", province='" + realmGet$province() + '\'' +
				", city='" + realmGet$city() + '\'' +
				", location='" + realmGet$location() + '\'' +
				", gender='" + realmGet$gender() + '\'' +
				", phone='" + realmGet$phone() + '\'' +
				", email='" + realmGet$email() + '\'' +
				", password='" + realmGet$password() + '\'' +
				", description='" + realmGet$description() + '\'' +
				", loginststate='" + realmGet$loginststate() + '\'' +
				", wecode='" + realmGet$wecode() + '\'' +
				'}';
	}

	/**
	 * These realmGet$ methods implement the proxy interface and, on an unmanaged object, simply
	 * return the field.
	 */
	@Override
	public String realmGet$access_token() {
		return access_token;
	}

	@Override
	public String realmGet$city() {
		return city;
	}

	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public String realmGet$email() {
		return email;
	}

	@Override
	public String realmGet$expires_in() {
		return expires_in;
	}

	@Override
	public String realmGet$gender() {
		return gender;
	}

	@Override
	public String realmGet$location() {
		return location;
	}

	@Override
	public String realmGet$loginststate() {
		return loginststate;
	}

	@Override
	public String realmGet$password() {
		return password;
	}

	@Override
	public String realmGet$phone() {
		return phone;
	}

	@Override
	public String realmGet$province() {
		return province;
	}

	@Override
	public String realmGet$refresh_token() {
		return refresh_token;
	}

	@Override
	public String realmGet$token_name() {
		return token_name;
	}

	/**
	 * Returns the primary key field, which is null until setUid or realmSet$uid is called.
	 */
	@Override
	public String realmGet$uid() {
		return uid;
	}

	@Override
	public String realmGet$userimage() {
		return userimage;
	}

	@Override
	public String realmGet$username() {
		return username;
	}

	@Override
	public String realmGet$wecode() {
		return wecode;
	}

	/**
	 * These realmSet$ methods assign the value as given with no checks; null is stored as null.
	 */
	@Override
	public void realmSet$access_token(String access_token) {
		this.access_token = access_token;
	}

	@Override
	public void realmSet$city(String city) {
		this.city = city;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public void realmSet$email(String email) {
		this.email = email;
	}

	@Override
	public void realmSet$expires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	@Override
	public void realmSet$gender(String gender) {
		this.gender = gender;
	}

	@Override
	public void realmSet$location(String location) {
		this.location = location;
	}

	@Override
	public void realmSet$loginststate(String loginststate) {
		this.loginststate = loginststate;
	}

	@Override
	public void realmSet$password(String password) {
		this.password = password;
	}

	@Override
	public void realmSet$phone(String phone) {
		this.phone = phone;
	}

	@Override
	public void realmSet$province(String province) {
		this.province = province;
	}

	@Override
	public void realmSet$refresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	@Override
	public void realmSet$token_name(String token_name) {
		this.token_name = token_name;
	}

	/**
	 * On an unmanaged object this is only a field write; the value serves as the record key once
	 * the object is stored in Realm.
	 */
	@Override
	public void realmSet$uid(String uid) {
		this.uid = uid;
	}

	@Override
	public void realmSet$userimage(String userimage) {
		this.userimage = userimage;
	}

	@Override
	public void realmSet$username(String username) {
		this.username = username;
	}

	@Override
	public void realmSet$wecode(String wecode) {
		this.wecode = wecode;
	}
}
