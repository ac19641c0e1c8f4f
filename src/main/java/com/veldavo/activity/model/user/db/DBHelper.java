/*
 * Declares the user-record storage operations: list all records, insert one, and delete one by id.
 */
package com.veldavo.activity.model.user.db;

import com.veldavo.activity.entity.user.UserInfo;

import java.util.List;

//数据库基类
public interface DBHelper {

    List<UserInfo> getUserList();
    void insertUserBean(UserInfo userInfo);
    void deleteUserBean(String id);

}
