/*
 * Plain holder pairing a timestamp, a guide URL and an info string with a list of ImageNews items.
 */
package com.veldavo.activity.entity;

import java.util.ArrayList;

public class ImageDdgz {
    private String timestamp;
    private String guide_url;
    private String info;
    private ArrayList<ImageNews> picinfo;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setGuide_url(String guide_url) {
        this.guide_url = guide_url;
    }

    public String getGuide_url() {
        return guide_url;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getPicinfo.
     */
    public void setPicinfo(ArrayList<com.veldavo.activity.entity.ImageNews> ImageNews) {
        this.picinfo = ImageNews;
    }

    public ArrayList<ImageNews> getPicinfo() {
        return picinfo;
    }
}
