/*
 * Maps a row of the category_model SQLite table through xUtils annotations, keyed by catid rather
 * than a generated id. Besides the category's text fields, it carries select and soft values that
 * are stored as columns too. toString prints all of them.
 */
package com.calvavik.activity.Model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "category_model")
public class CategoryModel implements Serializable{

    /**
     * autoGen is false, so the catid set on the object is the row key, and two objects with the
     * same catid address the same row.
     */
    @Column(name = "catid", isId = true, property = "NOT NULL", autoGen = false)
    private int catid;

    @Column(name = "catname")
    private String catname;

    /**
     * Held as a String while catid is an int, so matching a parent to a catid needs a conversion
     * first.
     */
    @Column(name = "parentid")
    private String parentid;

    @Column(name = "catdescription")
    private String catdescription;

    @Column(name = "caticon")
    private String caticon;

    @Column(name = "hide")
    private int hide;

    /**
     * Also a String, so ordering on it compares text: "10" comes before "9".
     */
    @Column(name = "listorder")
    private String listorder;

    /**
     * Saved with the rest of the row, so a selection changed in memory lasts only once the object
     * is saved again.
     */
    @Column(name = "select")
    private boolean select;

    @Column(name = "soft")
    private int soft;

    public int getCatid() {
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

    public int getHide() {
        return hide;
    }

    public String getListorder() {
        return listorder;
    }

    public boolean isSelect() {
        return select;
    }

    public int getSoft() {
        return soft;
    }

    public void setCatid(int catid) {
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

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSoft(int soft) {
        this.soft = soft;
    }

    /**
     * Lists all nine fields and puts the five String ones in single quotes.
     */
    @Override
    public String toString() {
        return "CategoryModel{" +
                "catid=" + catid +
                ", catname='" + catname + '\'' +
                ", parentid='" + parentid + '\'' +
                ", catdescription='" + catdescription + '\'' +
                ", caticon='" + caticon + '\'' +
                ", hide=" + hide +
                ", listorder='" + listorder + '\'' +
                ", select=" + select +
                ", soft=" + soft +
                '}';
    }
}
