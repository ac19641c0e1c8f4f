/*
 * Mutable news item that Android can pass through a Parcel and Java can serialize, with a getter
 * and setter for each field. Only thirteen strings and the likes count go through the Parcel:
 * writeToParcel writes them, and the Parcel constructor that CREATOR calls reads them back in the
 * same order. Every other field comes back null or false after a Parcel round trip. Java
 * serialization covers all fields, including the nested newsArrays list of further NewsSummary
 * items. toString prints all fields but setDescription.
 */
package com.veldavo.activity.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The type News summary.
 */
public class NewsSummary implements Parcelable, Serializable {

    /**
     * Optional child items of the same type; null until set, and kept by Java serialization but
     * not by the Parcel.
     */
    private ArrayList<NewsSummary> newsArrays;
    private String style;
    private String moduleid;
    private String special_banner_thumb;
    private String category_thumb;
    private String id; //信息的主键
    private String catid;
    private String modelid;
    private String video_length;
    private String title;  //标题
    private String thumb; //缩率图
    private String thumb_pic;
    private String inputtime;
    private String views;
    private String typeid;
    private String typename;
    private String url;  //视频链接
    private String pageurl;
    private String listorder;
    /**
     * Plain int, so it reads 0 until set or read back from a Parcel.
     */
    private int likes;
    private String setDescription;
    private String specialid;  //专题id
    private String newsType;
    /**
     * Both flags default to false and are carried by Java serialization only; a Parcel round trip
     * resets them to false.
     */
    private boolean readState;
    private boolean isChecked;

    public ArrayList<NewsSummary> getNewsArrays() {
        return newsArrays;
    }

    public void setNewsArrays(ArrayList<NewsSummary> newsArrays) {
        this.newsArrays = newsArrays;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getSpecial_banner_thumb() {
        return special_banner_thumb;
    }

    public void setSpecial_banner_thumb(String special_banner_thumb) {
        this.special_banner_thumb = special_banner_thumb;
    }

    public String getSetDescription() {
        return setDescription;
    }

    public void setSetDescription(String setDescription) {
        this.setDescription = setDescription;
    }

    public String getCategory_thumb() {
        return category_thumb;
    }

    public void setCategory_thumb(String category_thumb) {
        this.category_thumb = category_thumb;
    }

    public String getThumb_pic() {
        return thumb_pic;
    }

    public void setThumb_pic(String thumb_pic) {
        this.thumb_pic = thumb_pic;
    }

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    /**
     * No-arg constructor leaves every field null, 0 or false; setters fill it in afterwards.
     */
    public NewsSummary() {
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    /**
     * Rebuilds an item from a Parcel by reading values in exactly the order writeToParcel writes
     * them: thirteen strings from id to listorder, then the int likes. Reordering, adding or
     * removing a read here without the same change in writeToParcel shifts every later value into
     * the wrong field. Fields not read here keep their defaults.
     */
    protected NewsSummary(Parcel in) {
        id = in.readString();
        catid = in.readString();
        modelid = in.readString();
        video_length = in.readString();
        title = in.readString();
        thumb = in.readString();
        inputtime = in.readString();
        views = in.readString();
        typeid = in.readString();
        typename = in.readString();
        url = in.readString();
        pageurl = in.readString();
        listorder = in.readString();
        likes = in.readInt();
    }

    /**
     * Writes the Parcel side of the pair; any field added here must be read at the same position
     * in the Parcel constructor, and likes must stay after the thirteen strings to match the
     * readInt there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(catid);
        dest.writeString(modelid);
        dest.writeString(video_length);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(inputtime);
        dest.writeString(views);
        dest.writeString(typeid);
        dest.writeString(typename);
        dest.writeString(url);
        dest.writeString(pageurl);
        dest.writeString(listorder);
        dest.writeInt(likes);
    }

    /**
     * Returns 0 because the item holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android's Parcelable mechanism looks up to rebuild items:
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size holding only nulls.
     */
    public static final Creator<NewsSummary> CREATOR = new Creator<NewsSummary>() {
        @Override
        public NewsSummary createFromParcel(Parcel in) {
            return new NewsSummary(in);
        }

        @Override
        public NewsSummary[] newArray(int size) {
            return new NewsSummary[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageurl() {
        return pageurl;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public String getListorder() {
        return listorder;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }


    public boolean getReadState() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    /**
     * Shortcut constructor that sets only id, title, thumb and url, taking id first. Every other
     * field keeps its default: for example, new NewsSummary("7", "T", "a.jpg", "v.mp4") has catid
     * null and likes 0.
     */
    public NewsSummary(String id, String title, String thumb, String url){
        super();
        this.title = title;
        this.thumb = thumb;
        this.url = url;
        this.id = id;
    }

    /**
     * newsArrays is printed through ArrayList's toString, which calls this method on each child,
     * so nested items appear in full inside the parent's output.
     */
    @Override
    public String toString() {
        return "NewsSummary{" +
                "newsArrays=" + newsArrays +
                ", style='" + style + '\'' +
                ", moduleid='" + moduleid + '\'' +
                ", special_banner_thumb='" + special_banner_thumb + '\'' +
                ", category_thumb='" + category_thumb + '\'' +
                ", id='" + id + '\'' +
                ", catid='" + catid + '\'' +
                ", modelid='" + modelid + '\'' +
                ", video_length='" + video_length + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", thumb_pic='" + thumb_pic + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", views='" + views + '\'' +
                ", typeid='" + typeid + '\'' +
                ", typename='" + typename + '\'' +
                ", url='" + url + '\'' +
                ", pageurl='" + pageurl + '\'' +
                ", listorder='" + listorder + '\'' +
                ", likes=" + likes +
                ", specialid='" + specialid + '\'' +
                ", newsType='" + newsType + '\'' +
                ", readState=" + readState +
                ", isChecked=" + isChecked +
                '}';
    }
}
