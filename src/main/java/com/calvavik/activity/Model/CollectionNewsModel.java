/*
 * Stores one news item in the collection_news_model_t SQLite table through xUtils annotations,
 * with columns that mirror the public fields of NewsModel. The copy constructor fills a row object
 * from a NewsModel, and toNewsModel turns a stored row back into one, so a news item can be kept
 * and rebuilt later. Each row gets its own generated auto_id, which is separate from the news id
 * column and is never passed to or from NewsModel. The fields are public and also have getters and
 * setters.
 */
package com.calvavik.activity.Model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "collection_news_model_t")
public class CollectionNewsModel implements Serializable{

    /**
     * Table key, assigned by the database on insert. It is private and has no NewsModel
     * counterpart, so neither conversion reads or writes it.
     */
    @Column(name = "auto_id", isId = true, property = "NOT NULL", autoGen = true)
    private int autoId;

    /**
     * News id copied from NewsModel. Only auto_id is declared as the key, so nothing in this class
     * stops the same news id from being stored in several rows.
     */
    @Column(name = "id")
    public int id;

    @Column(name = "catid")
    public int catid;

    @Column(name = "style")
    public int style;

    @Column(name = "modelid")
    public int modelid;

    @Column(name = "moduleid")
    public int moduleid;

    /**
     * The only long column; it is copied unchanged in both directions of the conversion.
     */
    @Column(name = "inputtime")
    public long inputtime;

    @Column(name = "copyfrom")
    public String copyfrom;

    @Column(name = "category_thumb")
    public String category_thumb;

    @Column(name = "video_length")
    public String video_length;

    @Column(name = "title")
    public String title;

    @Column(name = "video")
    public String video;

    @Column(name = "thumb")
    public String thumb;

    @Column(name = "typename")
    public String typename;

    @Column(name = "url")
    public String url;

    @Column(name = "pageurl")
    public String pageurl;

    /**
     * Three fixed columns rather than a list, so at most three image URLs are kept per item.
     */
    @Column(name = "imageurls1")
    public String imageurls1;

    @Column(name = "imageurls2")
    public String imageurls2;

    @Column(name = "imageurls3")
    public String imageurls3;

    @Column(name = "description")
    public String description;

    /**
     * A snapshot of the count taken when the row was built. It changes only through setLikes, a
     * direct field write, or a new copy.
     */
    @Column(name = "likes")
    public int likes;

    /**
     * xUtils needs this no-argument constructor to create objects when it reads rows. Fields start
     * at 0, 0L and null.
     */
    public CollectionNewsModel() {
    }

    /**
     * Copies every persisted field except autoId from the given NewsModel. autoId stays 0, so the
     * database assigns a new key on save. Strings are shared by reference, and a null argument
     * throws NullPointerException at the first read.
     */
    public CollectionNewsModel(NewsModel newsModel) {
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
        this.imageurls1 = newsModel.imageurls1;
        this.imageurls2 = newsModel.imageurls2;
        this.imageurls3 = newsModel.imageurls3;
        this.description = newsModel.description;
        this.likes = newsModel.likes;
    }

    /**
     * Builds a fresh NewsModel that holds the same twenty values as this row. autoId is not
     * carried over, so the result cannot be matched back to its row by key. Any other NewsModel
     * fields keep whatever its no-argument constructor sets.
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
        newsModel.imageurls1 = this.imageurls1;
        newsModel.imageurls2 = this.imageurls2;
        newsModel.imageurls3 = this.imageurls3;
        newsModel.description = this.description;
        newsModel.likes = this.likes;
        return newsModel;
    }

    /**
     * The public fields and these accessors reach the same storage, so a write through either one
     * is seen by both.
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

    public String getImageurls1() {
        return imageurls1;
    }

    public String getImageurls2() {
        return imageurls2;
    }

    public String getImageurls3() {
        return imageurls3;
    }

    public String getDescription() {
        return description;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Besides getAutoId, only toString reads this value; the conversions ignore it.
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

    public void setImageurls1(String imageurls1) {
        this.imageurls1 = imageurls1;
    }

    public void setImageurls2(String imageurls2) {
        this.imageurls2 = imageurls2;
    }

    public void setImageurls3(String imageurls3) {
        this.imageurls3 = imageurls3;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Prints autoId first and then the twenty copied fields in constructor order, quoting each
     * String value.
     */
    @Override
    public String toString() {
        return "HistoryNewsModel{" +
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
                ", imageurls1='" + imageurls1 + '\'' +
                ", imageurls2='" + imageurls2 + '\'' +
                ", imageurls3='" + imageurls3 + '\'' +
                ", description='" + description + '\'' +
                ", likes=" + likes +
                '}';
    }
}
