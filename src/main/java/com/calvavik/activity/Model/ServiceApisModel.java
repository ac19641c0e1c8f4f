package com.calvavik.activity.Model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One service link of the Service tab (table "service_apis_model"), from the server's get_service
 * list; catid names its group. A tap opens url in WebViewAct.
 */
@Table(name = "service_apis_model")
public class ServiceApisModel implements Serializable {
    /**
     * The server's id of the service; rows are read back in this order.
     */
    @Column(name = "id", isId = true, property = "NOT NULL", autoGen = false)
    private int id;
    /**
     * Matches CategoryModel.catid of the group it is listed under.
     */
    @Column(name = "catid")
    private int catid;
    @Column(name = "title")
    private String title;
    @Column(name = "icon")
    private String icon;
    @Column(name = "url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The id is not generated, so it has to be set before the row is saved; rows that share an id
     * share a key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A service group (table "service_category_model"), the header above its links. Not the news
     * channels' Model.CategoryModel: the Service tab lists these groups only.
     */
    @Table(name = "service_category_model")
    public static class CategoryModel implements Serializable {
        /**
         * Generated on insert, so ordering by id keeps the server's group order.
         */
        @Column(name = "id", isId = true, property = "NOT NULL", autoGen = true)
        private int id;
        /**
         * Comes from the server and ties the group to its links' catid; it is not the generated
         * row id.
         */
        @Column(name = "catid")
        private int catid;
        @Column(name = "title")
        private String title;

        public int getCatid() {
            return catid;
        }

        public String getTitle() {
            return title;
        }

        public void setCatid(int catid) {
            this.catid = catid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
