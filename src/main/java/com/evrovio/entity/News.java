/*
 * Holds one news item as strings only (ids, title, URLs, thumb, likes, views, times, type and
 * order fields) and is Serializable. Two constructors fill it through the setters, one with seven
 * core fields and one with sixteen. The no-argument form leaves every field null. The description
 * is kept in a field named setDescription, which getDescription and setDescription read and write.
 */
package com.evrovio.entity;

import java.io.Serializable;

public class News implements Serializable {
	private String typeid;
	private String title;
	private String url;
	private String setDescription;
	private String pageurl;
	private String modelid;
	private String catid;
	private String id;
	private String likes;
	private String video_length;
	private String inputtime;
	/**
	 * views, likes and video_length are text like every other field; nothing here converts or
	 * checks them.
	 */
	private String views;
	private String thumb;
	private String typename;
	private String listorder;
	private String specialid;
	private String islook;

	/**
	 * Leaves all seventeen fields null; each is then set through its setter.
	 */
	public News() {

	}

	/**
	 * Sets the seven core fields; catid, typeid, typename, inputtime, views, video_length,
	 * listorder, specialid, islook and the description stay null.
	 */
	public News(String id, String title, String thumb, String url,
			String pageurl, String modelid, String likes) {
		this.setId(id);
		this.setTitle(title);
		this.setThumb(thumb);
		this.setUrl(url);
		this.setPageurl(pageurl);
		this.setModelid(modelid);
		this.setLikes(likes);
	}

	/**
	 * Takes the seven core values in the same order as the shorter constructor, then nine more.
	 * The parameters after likes run in alphabetical order, not field order, so callers must match
	 * that sequence. Only the description stays null.
	 */
	public News(String id, String title, String thumb, String url,
			String pageurl, String modelid, String likes, String catid,
			String inputtime, String islook, String listorder,
			String specialid, String typeid, String typename,
			String video_length, String views) {
		this.setId(id);
		this.setTitle(title);
		this.setThumb(thumb);
		this.setUrl(url);
		this.setPageurl(pageurl);
		this.setModelid(modelid);
		this.setLikes(likes);
		this.setCatid(catid);
		this.setInputtime(inputtime);
		this.setIslook(islook);
		this.setListorder(listorder);
		this.setSpecialid(specialid);
		this.setTypeid(typeid);
		this.setTypename(typename);
		this.setVideo_length(video_length);
		this.setViews(views);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Reads the field named setDescription; no constructor sets it, so it is null until
	 * setDescription is called.
	 */
	public String getDescription() {
		return setDescription;
	}

	public void setDescription(String description) {
		this.setDescription = description;
	}

	public String getPageurl() {
		return pageurl;
	}

	public void setPageurl(String pageurl) {
		this.pageurl = pageurl;
	}

	public String getModelid() {
		return modelid;
	}

	public void setModelid(String modelid) {
		this.modelid = modelid;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getVideo_length() {
		return video_length;
	}

	public void setVideo_length(String video_length) {
		this.video_length = video_length;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getListorder() {
		return listorder;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getSpecialid() {
		return specialid;
	}

	public void setSpecialid(String specialid) {
		this.specialid = specialid;
	}

	public String getIslook() {
		return islook;
	}

	public void setIslook(String islook) {
		this.islook = islook;
	}

}
