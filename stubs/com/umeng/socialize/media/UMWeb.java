/*
 * Holds a shared link's fixed url plus settable title, thumbnail and description.
 */
package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's UMWeb: a shared link with its title, picture and description.
 */
public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
