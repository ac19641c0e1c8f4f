/*
 * A row of the debug screen's test table, mapped by xUtils annotations: each annotated field is
 * stored in the column of the given name in user_record_t.
 */
package com.calvavik.activity.Debug;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The debug database screen's test row (table "user_record_t").
 */
@Table(name = "user_record_t")
public class UserRecord {

    /**
     * The database generates this id when the row is saved, so callers leave it unset.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "name")
    private String name;

    @Column(name = "userId")
    private int userId;

    @Column(name = "age")
    private int age;

    @Column(name = "sex")
    private boolean sex;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "UserRecord{id=" + id + ", name=" + name + ", userId=" + userId + ", age=" + age + ", sex=" + sex + "}";
    }
}
