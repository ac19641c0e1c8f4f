/*
 * Serializable holder for one news channel's fields, all kept as strings, plus a flag marking the
 * channel as fixed. NewsChannelsContract passes lists of these between its view, model and
 * presenter as the mine and more channel lists. Because the bean is Serializable, such lists can
 * be written out whole.
 */
package com.veldavo.activity.entity;

import java.io.Serializable;

public class CategoriesBean implements Serializable {
    private String catname; // 栏目名称
    private String catid;
    private String parentid; // 父栏目
    private String hide; // 状态
    private String listorder; // 排序
    private String catdescription; // 栏目描述
    private String caticon; // 栏目图标
    /**
     * Boxed Boolean starting at false, so a new bean counts as not fixed; the setter also accepts
     * null, which getNewsChannelFixed then returns as is.
     */
    private Boolean newsChannelFixed = false; // 是否是固定栏目
    public void setCatid(String catid) {
        this.catid = catid;
    }
    public void setCatname(String catname) {
        this.catname = catname;
    }
    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
    public void setCatdescription(String catdescription) {
        this.catdescription = catdescription;
    }
    public void setCaticon(String caticon) {
        this.caticon = caticon;
    }
    public void setHide(String hide) {
        this.hide = hide;
    }
    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getParentid() {
        return parentid;
    }
    public String getCatdescription() {
        return catdescription;
    }
    public String getCaticon() {
        return caticon;
    }
    public String getHide() {
        return hide;
    }
    public String getListorder() {
        return listorder;
    }

    public Boolean getNewsChannelFixed() {
        return newsChannelFixed;
    }

    public void setNewsChannelFixed(Boolean newsChannelFixed) {
        this.newsChannelFixed = newsChannelFixed;
    }

    /**
     * Prints only the name and id with nothing between them, e.g. catname Sports and catid 3 give
     * {catname='Sports'id='3'}.
     */
    @Override
    public String toString() {
        return "{" +
                "catname='" + catname + '\'' +
        "id='" + catid + '\'' +
                '}';
    }
}
