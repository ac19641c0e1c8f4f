/*
 * Maps a news item to the like_news_model SQLite table through xUtils annotations, with private
 * fields reached only through getters and setters. The copy constructor and toNewsModel move
 * values between a NewsModel and a row object. The class has no image URL columns, so those three
 * NewsModel values are not stored. toString prints the seventeen copied fields after autoId.
 */
package com.calvavik.activity.Model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "like_news_model")
public class LikeNewsModel implements Serializable{

    /**
     * Key generated by the database on insert. It is not copied from or to NewsModel, so a row
     * object built by the copy constructor holds 0.
     */
    @Column(name = "auto_id", isId = true, property = "NOT NULL", autoGen = true)
    private int autoId;

    /**
     * The news item's id, kept as an ordinary column. Only auto_id is the key, so nothing in this
     * class keeps one row per news id.
     */
    @Column(name = "id")
    private int id;

    @Column(name = "catid")
    private int catid;

    @Column(name = "style")
    private int style;

    @Column(name = "moduleid")
    private int modelid;

    @Column(name = "moduleid")
    private int moduleid;

    @Column(name = "inputtime")
    private long inputtime;

    @Column(name = "copyfrom")
    private String copyfrom;

    @Column(name = "category_thumb")
    private String category_thumb;

    @Column(name = "video_length")
    private String video_length;

    @Column(name = "title")
    private String title;

    @Column(name = "video")
    private String video;

    @Column(name = "thumb")
    private String thumb;

    @Column(name = "typename")
    private String typename;

    @Column(name = "url")
    private String url;

    @Column(name = "pageurl")
    private String pageurl;

    @Column(name = "description")
    private String description;

    /**
     * A copy of the count at the time the row object was built. It is not tied to later changes in
     * the NewsModel.
     */
    @Column(name = "likes")
    private int likes;

    /**
     * xUtils creates instances through this no-argument constructor when loading rows. Numeric
     * fields start at zero and Strings at null.
     */
    public LikeNewsModel() {
    }

    /**
     * Copies seventeen values from the NewsModel and leaves autoId at 0 for the database to
     * assign. The image URL fields are skipped because this class has none. A null argument throws
     * NullPointerException.
     */
    public LikeNewsModel(NewsModel newsModel) {
        this.id = newsModel.id;
        this.catid = newsModel.catid;
        this.style = newsModel.style;
        this.modelid = newsModel.modelid;
        this.moduleid = newsModel.moduleid;
        this.inputtime = newsModel.inputtime;
        this.copyfrom = newsModel.copyfrom;
        this.category_thumb = newsModel.category_thumb;
        this.video_length = newsModel.video_length;
        this.title = newsModel.title;
        this.video = newsModel.video;
        this.thumb = newsModel.thumb;
        this.typename = newsModel.typename;
        this.url = newsModel.url;
        this.pageurl = newsModel.pageurl;
        this.description = newsModel.description;
        this.likes = newsModel.likes;
    }

    /**
     * Builds a new NewsModel from the seventeen stored values. Its image URL fields and any others
     * not set here keep NewsModel's defaults, so image URLs are lost on a round trip through this
     * type.
     */
    public NewsModel toNewsModel() {
        NewsModel newsModel = new NewsModel();
        newsModel.id = this.id;
        newsModel.catid = this.catid;
        newsModel.style = this.style;
        newsModel.modelid = this.modelid;
        newsModel.moduleid = this.moduleid;
        newsModel.inputtime = this.inputtime;
        newsModel.copyfrom = this.copyfrom;
        newsModel.category_thumb = this.category_thumb;
        newsModel.video_length = this.video_length;
        newsModel.title = this.title;
        newsModel.video = this.video;
        newsModel.thumb = this.thumb;
        newsModel.typename = this.typename;
        newsModel.url = this.url;
        newsModel.pageurl = this.pageurl;
        newsModel.description = this.description;
        newsModel.likes = this.likes;
        return newsModel;
    }

    /**
     * The fields are private, so these getters and the setters below are the only outside access
     * to a row's values.
     */
    public int getAutoId() {
        return autoId;
    }

    public int getId() {
        return id;
    }

    public int getCatid() {
        return catid;
    }

    public int getStyle() {
        return style;
    }

    public int getModelid() {
        return modelid;
    }

    public int getModuleid() {
        return moduleid;
    }

    public long getInputtime() {
        return inputtime;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getCategory_thumb() {
        return category_thumb;
    }

    public String getVideo_length() {
        return video_length;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    public String getPageurl() {
        return pageurl;
    }

    public String getDescription() {
        return description;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * autoId is read only by getAutoId and toString; neither conversion uses it.
     */
    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setModelid(int modelid) {
        this.modelid = modelid;
    }

    public void setModuleid(int moduleid) {
        this.moduleid = moduleid;
    }

    public void setInputtime(long inputtime) {
        this.inputtime = inputtime;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setCategory_thumb(String category_thumb) {
        this.category_thumb = category_thumb;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Renders autoId and the seventeen copied fields in constructor order, quoting each String
     * value.
     */
    @Override
    public String toString() {
        return "CollectionNewsModel{" +
                "autoId=" + autoId +
                ", id=" + id +
                ", catid=" + catid +
                ", style=" + style +
                ", modelid=" + modelid +
                ", moduleid=" + moduleid +
                ", inputtime=" + inputtime +
                ", copyfrom='" + copyfrom + '\'' +
                ", category_thumb='" + category_thumb + '\'' +
                ", video_length='" + video_length + '\'' +
                ", title='" + title + '\'' +
                ", video='" + video + '\'' +
                ", thumb='" + thumb + '\'' +
                ", typename='" + typename + '\'' +
                ", url='" + url + '\'' +
                ", pageurl='" + pageurl + '\'' +
                ", description='" + description + '\'' +
                ", likes=" + likes +
                '}';
    }
}
