/*
 * Holds one news item's fields and derives a NewsType from its style, moduleid, typename and which
 * media fields are filled. onClick uses that type to pick the screen that opens the item. getType
 * is recomputed from the public fields on every call, so changing a field changes both the type
 * and where a click goes.
 */
package com.calvavik.activity.Model;

import android.content.Context;

import com.calvavik.activity.Activity.Other.NewsTopicDetailAct;
import com.calvavik.activity.Activity.Other.NewsVisionDetailAct;
import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Activity.Video.VideoDataAct;
import com.calvavik.activity.Utils.StringUtils;

import java.io.Serializable;

public class NewsModel implements Serializable {

    private static final String TAG = "NewsModel";

    /**
     * Categories used for display and routing; NULL is a real constant used as the fallback, so
     * getType never returns a Java null.
     */
    public enum NewsType {
        TEXT,
        PIC_TEXT,
        PICS,
        PIC_LIST,
        TOPIC,
        VIDEO_OUTER,
        VIDEO_INNER,
        LEGAL,
        NULL,
    }

    public long inputtime;
    public int catid;
    public String copyfrom;
    public int id, moduleid;
    public String title, thumb, url, pageurl, description;
    public int modelid;
    public String category_thumb, typename;
    public int style;
    public int likes;
    public String imageurls1, imageurls2, imageurls3;
    public String video, video_length;


    /**
     * Styles 0 to 2 choose by moduleid; any other style goes by typename, then by whichever of
     * pageurl, imageurls3 or video is non-empty first. Example: style 5, typename empty, pageurl
     * empty and imageurls3 "a" gives PICS.
     */
    public NewsType getType() {
        NewsType type = null;

        if (style == 0 || style == 1 || style == 2) {
            switch (moduleid) {
                case 1:
                case 8:
                case 24:
                case 25:
                    // With both thumbnail fields empty the item is text only; if either one is
                    // set, the next test yields PIC_TEXT.
                    if(StringUtils.isEmpty(category_thumb) && StringUtils.isEmpty(thumb)){
                        type = NewsType.TEXT;
                    }else if(!(StringUtils.isEmpty(category_thumb) && StringUtils.isEmpty(thumb))){
                        type = NewsType.PIC_TEXT;
                    }else if(!StringUtils.isEmpty(imageurls3)){
                        type = NewsType.PICS;
                    }else{
                        type = NewsType.TEXT;
                    }
                    break;
                // Module 2 becomes a picture list only when it has a pageurl; otherwise type stays
                // null and becomes NULL at the return.
                case 2:
                    if (!StringUtils.isEmpty(pageurl)) {
                        type = NewsType.PIC_LIST;
                    }
                    break;
                case 3:
                case 26:
                    if (!StringUtils.isEmpty(url)) {
                        type = NewsType.TOPIC;
                    }
                    break;
                case 7:
                case 19:
                    // A non-empty video field is checked before url, so an item with both plays
                    // in-app as VIDEO_INNER.
                    if(!StringUtils.isEmpty(video)){
                        type = NewsType.VIDEO_INNER;
                    }else if(!StringUtils.isEmpty(url)){
                        type = NewsType.VIDEO_OUTER;
                    }
                    break;
                default:
                    type = NewsType.NULL;
                    break;
            }


        }else if ("专题".equals(typename)){
            if (!StringUtils.isEmpty(url)) {
                type = NewsType.TOPIC;
            }else{
                type = NewsType.NULL;
            }
        }else if("维权".equals(typename)){
            type = NewsType.LEGAL;
        }else{
            // The fields are tested in the order pageurl, imageurls3, video, so an item carrying
            // several of them resolves to the first match.
            if (!StringUtils.isEmpty(pageurl)){
                type = NewsType.PIC_LIST;
            }else if(!StringUtils.isEmpty(imageurls3)){
                type = NewsType.PICS;
            }else if(!StringUtils.isEmpty(video)){
                type = NewsType.VIDEO_INNER;
            }
        }


        // A branch that set nothing ends here as NULL, for example module 3 with an empty url.
        return type == null ? NewsType.NULL : type;
    }


    /**
     * Routes by getType. TEXT, PIC_TEXT, PICS, VIDEO_OUTER and NULL open the generic news web view
     * with this model. LEGAL ignores the model and opens a fixed page with a fixed title.
     */
    public void onClick(Context context) {
        switch (getType()) {
            case TEXT:
            case PIC_TEXT:
            case PICS:
            case VIDEO_OUTER:
            case NULL:
                NewsWebViewAct.launch(context, this);
                break;
            case PIC_LIST:
                NewsVisionDetailAct.launch(context, this);
                break;
            case TOPIC:
                NewsTopicDetailAct.start(context, this);
                break;
            case VIDEO_INNER:
                VideoDataAct.launch(context, this);
                break;
            case LEGAL:
                WebViewAct.open(context, "http://news.example/index.php?m=safeguarding&c=message_return&a=index", "维权");
                break;
            default:
                NewsWebViewAct.launch(context, this);
                break;
        }
    }


}
