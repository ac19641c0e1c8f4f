/*
 * Stores one liked item as a Realm record keyed by id, with image, title, intro, url, pageurl,
 * thumb, modelid, a long time and an int type. Every public getter and setter forwards to a
 * matching realmGet$ or realmSet$ method. In this class those methods read and write the plain
 * fields. A Realm-managed proxy that overrides them serves the stored values instead, so callers
 * use one API for both kinds of object.
 */
package com.veldavo.activity.model.bean;

import io.realm.RealmLikeBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmLikeBean extends RealmObject implements Serializable, RealmLikeBeanRealmProxyInterface {
	/**
	 * Primary key: Realm keeps at most one record per id value.
	 */
	@PrimaryKey
	private String id;
	private String image;
	private String title;
	private String intro;
	private String url;
	private String modelid;
	private String pageurl;
	private String thumb;
	private long time;
	private int type;

	/**
	 * For an object made with new, the instanceof test fails and the constructor does nothing, so
	 * the object stays unmanaged.
	 */
	public RealmLikeBean() {
		// managed proxies need their Realm context attached
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Goes through realmGet$pageurl rather than the field, so a managed proxy's override is used;
	 * reading the field directly would bypass it.
	 */
	public String getPageurl() {
		return realmGet$pageurl();
	}

	public void setPageurl(String pageurl) {
		realmSet$pageurl(pageurl);
	}

	public String getThumb() {
		return realmGet$thumb();
	}

	public void setThumb(String thumb) {
		realmSet$thumb(thumb);
	}

	public String getId() {
		return realmGet$id();
	}

	public void setId(String id) {
		realmSet$id(id);
	}

	public String getTitle() {
		return realmGet$title();
	}

	public void setType(int type) {
		realmSet$type(type);
	}

	public int getType() {
		return realmGet$type();
	}

	public void setImage(String image) {
		realmSet$image(image);
	}

	public String getImage() {
		return realmGet$image();
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	/**
	 * time is a long and type an int; on an unmanaged object both read as 0 until set.
	 */
	public long getTime() {
		return realmGet$time();
	}

	public void setTime(long time) {
		realmSet$time(time);
	}

	public String getUrl() {
		return realmGet$url();
	}

	public void setUrl(String url) {
		realmSet$url(url);
	}

	public String getIntro() {
		return realmGet$intro();
	}

	public void setIntro(String intro) {
		realmSet$intro(intro);
	}

	public String getModelid() {
		return realmGet$modelid();
	}

	public void setModelid(String modelid) {
		realmSet$modelid(modelid);
	}

	/**
	 * The realmGet$ and realmSet$ methods below satisfy the proxy interface, and on an unmanaged
	 * object they are the only code that touches the fields.
	 */
	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$image() {
		return image;
	}

	@Override
	public String realmGet$intro() {
		return intro;
	}

	@Override
	public String realmGet$modelid() {
		return modelid;
	}

	@Override
	public String realmGet$pageurl() {
		return pageurl;
	}

	@Override
	public String realmGet$thumb() {
		return thumb;
	}

	@Override
	public long realmGet$time() {
		return time;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public int realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$url() {
		return url;
	}

	/**
	 * Setters store the reference as given; passing null leaves the field null, and nothing here
	 * rejects it.
	 */
	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$image(String image) {
		this.image = image;
	}

	@Override
	public void realmSet$intro(String intro) {
		this.intro = intro;
	}

	@Override
	public void realmSet$modelid(String modelid) {
		this.modelid = modelid;
	}

	@Override
	public void realmSet$pageurl(String pageurl) {
		this.pageurl = pageurl;
	}

	@Override
	public void realmSet$thumb(String thumb) {
		this.thumb = thumb;
	}

	@Override
	public void realmSet$time(long time) {
		this.time = time;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public void realmSet$type(int type) {
		this.type = type;
	}

	@Override
	public void realmSet$url(String url) {
		this.url = url;
	}
}
