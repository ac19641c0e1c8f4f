/*
 * Plain data holder for a special topic: id, title, banner picture, description and its column
 * list. It has only getters and setters, with no checks or defaults, so each field is null until
 * set.
 */
package com.veldavo.activity.entity.special;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A special topic in the older format: banner, description and its columns.
 */
public class SpecialIndexData implements Serializable {
    private String specialid;
    private String title;
    private String head_pic;
    private String description;
    /**
     * The topic's columns, each a SpecialIndexTypeList with its own articles.
     */
    private ArrayList<SpecialIndexTypeList> type_list;

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<SpecialIndexTypeList> getType_list() {
        return type_list;
    }

    public void setType_list(ArrayList<SpecialIndexTypeList> type_list) {
        this.type_list = type_list;
    }
}
