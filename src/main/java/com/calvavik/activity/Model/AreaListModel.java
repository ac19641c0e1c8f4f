/*
 * Maps one row of the area_list_model SQLite table onto a plain object through xUtils column
 * annotations, with one getter and one setter per column. Rows are keyed by a database-generated
 * auto_id that is kept apart from catid, and the class can be written with Java serialization.
 * toString renders every field as one line of text.
 */
package com.calvavik.activity.Model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "area_list_model")
public class AreaListModel implements Serializable {
    /**
     * Table key. autoGen lets the database, not the caller, pick the value on insert, so a freshly
     * built object holds 0.
     */
    @Column(name = "auto_id", isId = true, property = "NOT NULL", autoGen = true)
    private int id;
    /**
     * An ordinary column, not the key, so several rows may carry the same catid.
     */
    @Column(name = "catid")
    private int catid;
    @Column(name = "siteid")
    private int siteid;
    @Column(name = "module")
    private String module;
    @Column(name = "type")
    private int type;
    @Column(name = "modelid")
    private int modelid;
    @Column(name = "parentid")
    private int parentid;
    /**
     * Stored as one raw string. Nothing in this class splits, parses or checks it, and the same
     * holds for arrchildid below.
     */
    @Column(name = "arrparentid")
    private String arrparentid;
    @Column(name = "child")
    private int child;
    /**
     * Kept as text beside the int child column; the two are set independently, so nothing here
     * keeps them consistent with each other.
     */
    @Column(name = "arrchildid")
    private String arrchildid;
    @Column(name = "catname")
    private String catname;
    @Column(name = "image")
    private String image;
    @Column(name = "description")
    private String description;

    /**
     * The accessors read and write fields with no checks. An unset int column reads as 0 and an
     * unset String column as null.
     */
    public int getId() {
        return id;
    }

    public int getCatid() {
        return catid;
    }

    public int getSiteid() {
        return siteid;
    }

    public String getModule() {
        return module;
    }

    public int getType() {
        return type;
    }

    public int getModelid() {
        return modelid;
    }

    public int getParentid() {
        return parentid;
    }

    public String getArrparentid() {
        return arrparentid;
    }

    public int getChild() {
        return child;
    }

    public String getArrchildid() {
        return arrchildid;
    }

    public String getCatname() {
        return catname;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setModelid(int modelid) {
        this.modelid = modelid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setArrparentid(String arrparentid) {
        this.arrparentid = arrparentid;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setArrchildid(String arrchildid) {
        this.arrchildid = arrchildid;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Every String field is wrapped in single quotes, so a null field prints as 'null' and cannot
     * be told apart from the text null.
     */
    @Override
    public String toString() {
        return "AreaListModel{" +
                "id=" + id +
                ", catid=" + catid +
                ", siteid=" + siteid +
                ", module='" + module + '\'' +
                ", type=" + type +
                ", modelid=" + modelid +
                ", parentid=" + parentid +
                ", arrparentid='" + arrparentid + '\'' +
                ", child=" + child +
                ", arrchildid='" + arrchildid + '\'' +
                ", catname='" + catname + '\'' +
                ", image='" + image + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
