package com.veldavo.activity.model.db;

import com.veldavo.activity.model.bean.RealmLikeBean;

import java.util.List;

/**
 * Declares storage for liked items, keyed by string id, and for news ids kept as ints; the two
 * query methods report presence.
 */
public interface DBHelper {

	public List<RealmLikeBean> getLikeList();

	public void insertLikeBean(RealmLikeBean like);

	public void insertNewsId(int newsId);

	public boolean queryLikeId(String id);

	public boolean queryNewsId(int newsId);

	public void deleteLikeBean(String id);
}
