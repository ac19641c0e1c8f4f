/*
 * Plain data holder for one column of a special topic: name, typedir, specialid, typeid and
 * articles as NewsSummary items. head_pic and description are also held for the entry that carries
 * the topic's banner. It has only getters and setters, so every field stays null until set.
 */
package com.veldavo.activity.entity.special;

import com.veldavo.activity.entity.NewsSummary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One column of a special topic (older format): its name and articles. The page's first entry
 * carries the topic's banner and description instead.
 */
public class SpecialIndexTypeList implements Serializable {
    private String name;
    private String typedir;
    private String specialid;
    /**
     * Ids are kept as strings, not numbers.
     */
    private String typeid;
    private String head_pic;
    private String description;
    /**
     * The column's articles; null when never set, so callers check before iterating.
     */
    private ArrayList<NewsSummary> content_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypedir() {
        return typedir;
    }

    public void setTypedir(String typedir) {
        this.typedir = typedir;
    }

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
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

    public ArrayList<NewsSummary> getContent_list() {
        return content_list;
    }

    public void setContent_list(ArrayList<NewsSummary> content_list) {
        this.content_list = content_list;
    }
}
