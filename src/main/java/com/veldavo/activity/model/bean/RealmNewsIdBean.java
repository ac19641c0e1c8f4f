package com.veldavo.activity.model.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity for one news id the user has opened, so lists can grey its title.
 */
public class RealmNewsIdBean extends RealmObject {
	/**
	 * As the primary key, inserting the same id twice leaves a single row.
	 */
	@PrimaryKey
	private int id;

	/**
	 * Realm needs the public no-argument constructor.
	 */
	public RealmNewsIdBean() {
	}

	public RealmNewsIdBean(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
