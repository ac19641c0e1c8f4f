package com.calvavik.activity.core;

import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.Utils.DateUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server reply parsing. Replies are {"ret":0,"msg":"","data":...}; news lists carry their items in
 * "data" under the NewsModel field names.
 */
public class JsonParser {

    /**
     * Throws JSONException when the text is not a JSON object. The other parse methods are
     * identical to this one.
     */
    public static JSONObject parse(String text) throws JSONException {
        return new JSONObject(text);
    }

    public static JSONObject parseObject(String text) throws JSONException {
        return parse(text);
    }

    public static JSONObject parseResponse(String text) throws JSONException {
        return parse(text);
    }

    public static JSONObject toJsonObject(String text) throws JSONException {
        return parse(text);
    }

    /**
     * Never null: a reply without a "data" array gives an empty list.
     */
    public static ArrayList<NewsModel> parseNewsList(JSONObject response) throws JSONException {
        ArrayList<NewsModel> list = new ArrayList<NewsModel>();
        // A missing "data", or one that is not an array, gives an empty list.
        JSONArray data = response.optJSONArray("data");
        if (data == null) {
            return list;
        }
        for (int i = 0; i < data.length(); i++) {
            // Throws if any element is not an object, so one bad element fails the whole list.
            JSONObject item = data.getJSONObject(i);
            NewsModel news = new NewsModel();
            // optInt gives 0 when the field is missing or not numeric.
            news.id = item.optInt("id");
            news.catid = item.optInt("catid");
            news.title = text(item, "title");
            news.thumb = text(item, "thumb");
            news.category_thumb = text(item, "category_thumb");
            news.url = text(item, "url");
            news.pageurl = text(item, "pageurl");
            news.description = text(item, "description");
            // Unix seconds, or date text where the request asked for no time format
            String time = item.optString("inputtime");
            // Digits only means seconds. Other text, including "" for a missing field or a
            // negative number, goes to DateUtils.parseTime. More than 19 digits overflows long and
            // throws NumberFormatException.
            news.inputtime = time.matches("\\d+") ? Long.parseLong(time) : DateUtils.parseTime(time, "yyyy-MM-dd HH:mm");
            news.copyfrom = text(item, "copyfrom");
            news.modelid = item.optInt("modelid");
            news.moduleid = item.optInt("moduleid");
            news.style = item.optInt("style");
            news.typename = text(item, "typename");
            news.likes = item.optInt("likes");
            news.imageurls1 = text(item, "imageurls1");
            news.imageurls2 = text(item, "imageurls2");
            news.imageurls3 = text(item, "imageurls3");
            news.video = text(item, "video");
            news.video_length = text(item, "video_length");
            list.add(news);
        }
        return list;
    }

    /**
     * The field's text, or "" when it is missing or null.
     */
    public static String text(JSONObject item, String name) {
        // isNull also covers JSON null, for which optString alone would return the text "null".
        return item.isNull(name) ? "" : item.optString(name, "");
    }

    /**
     * A new request-parameter object, to be extended by the caller.
     */
    public static JSONObject createParams() {
        return new JSONObject();
    }
}
