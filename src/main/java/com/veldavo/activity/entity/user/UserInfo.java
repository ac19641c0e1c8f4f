/*
 * Stores one user's account and profile values as a Realm model whose primary key is uid. It also
 * implements Serializable, so an instance can go through Java serialization. Values come in
 * through the sixteen-argument constructor or the setters and go out through the getters and
 * toString. No method validates or converts anything, and every field is a String.
 */
package com.veldavo.activity.entity.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * RealmModel For UserInfo
 */

public class UserInfo extends RealmObject implements Serializable{
      private String token_name;
      private String access_token;
      /**
       * expires_in is kept as text like every other field, so any numeric use requires parsing by
       * the caller.
       */
      private String expires_in;
      private String refresh_token;
      /**
       * Realm treats uid as the primary key: no two stored UserInfo objects may share it, it is
       * the value used to match an existing object when updating, and once an object is managed by
       * Realm its uid can no longer be changed.
       */
      @PrimaryKey
      private String uid;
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
      private String loginststate;
      private String wecode;

    /**
     * Passes every argument through its setter, and all sixteen parameters map to fields in the
     * same order they are declared; wecode has no parameter here and stays null until setWecode is
     * called.
     */
    public UserInfo(String token_name, String access_token, String expires_in, String refresh_token, String uid, String username, String userimage, String province, String city, String location, String gender, String phone, String email, String password, String description, String loginststate) {
        setToken_name(token_name);
        setAccess_token(access_token);
        setExpires_in(expires_in);
        setRefresh_token(refresh_token);
        setUid(uid);
        setUsername(username);
        setUserimage(userimage);
        setProvince(province);
        setCity(city);
        setLocation(location);
        setGender(gender);
        setPhone(phone);
        setEmail(email);
        setPassword(password);
        setDescription(description);
        setLoginststate(loginststate);
    }

    /**
     * Realm needs a public no-argument constructor to create instances itself, so this one has to
     * stay even though it sets nothing and leaves all fields null.
     */
    public UserInfo() {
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

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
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

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public void setEmail(String email) {
        this.email = email;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLoginststate() {
        return loginststate;
    }

    public void setLoginststate(String loginststate) {
        this.loginststate = loginststate;
    }

    public String getWecode() {
        return wecode;
    }

    public void setWecode(String wecode) {
        this.wecode = wecode;
    }

    /**
     * Joins all seventeen fields in declaration order as name='value', reading them directly
     * rather than through getters; a null field prints as 'null' inside the quotes, so a fresh
     * UserInfo() starts with token_name='null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "token_name='" + token_name + '\'' +
                ", access_token='" + access_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", userimage='" + userimage + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", gender='" + gender + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", description='" + description + '\'' +
                ", loginststate='" + loginststate + '\'' +
                ", wecode='" + wecode + '\'' +
                '}';
    }
}
