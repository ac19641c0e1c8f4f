/*
 * Fetches lists from the news server with asynchronous xUtils GET requests, turns each reply's
 * data array into model objects and writes them over the matching tables through DatabaseHelper,
 * or into the config store for keywords, then posts a numbered message on MessageBus. List replies
 * pass through data(), which yields the array only when ret reads as 0. The class keeps no fields
 * except its single instance. The version state and the like result live in their callbacks and
 * are posted from onFinished, so those messages arrive even after a failure. A refresh chains the
 * service download after the channel download.
 */
package com.calvavik.activity.manager;

import static com.calvavik.activity.core.JsonParser.text;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.calvavik.activity.Model.AreaListModel;
import com.calvavik.activity.Model.CategoryModel;
import com.calvavik.activity.Model.LikeNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.Model.ServiceApisModel;
import com.calvavik.activity.Utils.DataLoader;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.core.MessageBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Keeps the app's downloaded data in step with the server: news channels (3001), the service tab
 * (3002), search keywords (3006), the area list (3007), the splash picture and the version check
 * (3009). Results are announced on the MessageBus.
 */
public class LikeManager {

    /**
     * Each address carries its whole query, and the request methods hand it to RequestParams
     * unchanged; only toggleLike builds its address per call.
     */
    private static final String CATEGORY_URL = "http://www.news-portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc";
    // 本地 (catid 600) holds the areas
    private static final String AREA_URL = "http://www.news-portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&parentid=600";
    private static final String SERVICE_URL = "http://www.news-portal.example/index.php?m=phone&a=get_service&siteid=8";
    private static final String KEYWORD_URL = "http://www.news-portal.example/index.php?m=phone&a=get_keyword&siteid=8&num=10";
    private static final String START_AD_URL = "http://www.news-portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1";
    private static final String VERSION_URL = "http://www.news-site.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8";

    /**
     * Created on the first getInstance call and kept in this static field afterwards; the class
     * has no other fields, so sharing it carries no state between callers.
     */
    private static LikeManager instance;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    /**
     * Start-up: fetches the news channels, the area list, the services, the search keywords and the
     * splash picture shown at the next start.
     */
    public void init() {
        // Each call only queues an asynchronous request and returns, so the five downloads run
        // side by side and their messages (3001, 3007, 3002, 3006) may arrive in any order.
        // Passing false keeps the channel download from chaining a second service download after
        // the one started two lines below.
        requestCategories(false);
        requestAreaList();
        requestServices();
        requestKeywords();
        requestStartPicture();
    }

    // Version 2 reads like, comment and favourite state from its tables when a screen needs it
    // (like_news_model, collection_news_model_t), so the start-up loads keep nothing in memory.
    public void loadArticleLikes() {
    }

    public void loadCommentLikes() {
    }

    public void loadVideoLikes() {
    }

    public void loadImageLikes() {
    }

    public void loadTopicLikes() {
    }

    public void loadFavorites() {
    }

    /**
     * Downloads the data behind the service tab again; 3002 is posted when done, success or not.
     */
    public void refresh() {
        // Passing true makes the channel callback start requestServices from its onFinished, so
        // the services are fetched after the channel download ends, and 3001 (on success) is
        // posted before 3002.
        requestCategories(true);
    }

    /**
     * Downloads the area list into area_list_model, then posts 3007.
     */
    public void requestAreaList() {
        // Runs on its own with no chaining; callers see the result only through area_list_model
        // and message 3007.
        x.http().get(new RequestParams(AREA_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray data = data(result);
                    // A refused reply, or one without a data array, returns here, leaving the
                    // stored areas as they were and posting nothing; an empty array goes on and
                    // empties the table.
                    if (data == null) {
                        return;
                    }
                    List<AreaListModel> areas = new ArrayList<AreaListModel>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        AreaListModel area = new AreaListModel();
                        // optInt yields 0 for a missing or non-numeric field, so an incomplete
                        // element still becomes a row rather than stopping the loop.
                        area.setCatid(item.optInt("catid"));
                        area.setSiteid(item.optInt("siteid"));
                        area.setModule(text(item, "module"));
                        area.setType(item.optInt("type"));
                        area.setModelid(item.optInt("modelid"));
                        area.setParentid(item.optInt("parentid"));
                        area.setArrparentid(text(item, "arrparentid"));
                        area.setChild(item.optInt("child"));
                        area.setArrchildid(text(item, "arrchildid"));
                        area.setCatname(text(item, "catname"));
                        area.setImage(text(item, "image"));
                        area.setDescription(text(item, "description"));
                        areas.add(area);
                    }
                    // The whole table is deleted and the new list saved in its place, so areas the
                    // server no longer sends disappear; nothing is merged with the old rows.
                    DatabaseHelper.getInstance().getDb().delete(AreaListModel.class);
                    DatabaseHelper.getInstance().getDb().save(areas);
                    // Posted only after the save, so a listener reading area_list_model on 3007
                    // sees the new rows.
                    MessageBus.getInstance().post(3007);
                } catch (JSONException e) {
                    // An element that is not a JSON object, or a database failure, lands here, and
                    // 3007 is then not posted.
                    e.printStackTrace();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server failure is only printed and no message follows, so screens
                // keep the areas from the last successful download.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Compares the server's version code with the app's and posts 3009 with int "state": -1 the
     * check failed, 0 up to date, 1 a newer version exists (shown here in a dialog on ctx).
     */
    public void checkVersion(final Context ctx, final boolean userInitiated) {
        // The version reply is a single JSON object rather than a ret/data wrapper, so it is
        // parsed directly instead of through data().
        x.http().get(new RequestParams(VERSION_URL), new Callback.CommonCallback<String>() {
            // Starts at -1 and changes only when the reply parses and both version codes are read,
            // so an error, a cancel or a bad reply all post -1.
            private int state = -1;

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject version = new JSONObject(result);
                    // getInt throws when id is missing or not a number, and the catch below then
                    // leaves state at -1.
                    int serverCode = version.getInt("id");
                    // Reading the package info can throw when the package is not found; the broad
                    // catch covers that as well as the JSON errors.
                    int localCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
                    // For example, a server id of 12 against a local versionCode of 11 gives state
                    // 1 and the dialog; a local code of 12 or more gives 0.
                    if (serverCode > localCode) {
                        state = 1;
                        // A null listener on the positive button only closes the dialog; nothing
                        // else is started from it.
                        new AlertDialog.Builder(ctx)
                                .setTitle("发现新版本 v" + version.optString("version", ""))
                                .setMessage(version.optString("description", ""))
                                .setPositiveButton("知道了", null)
                                .show();
                    } else {
                        state = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancel alike, so 3009 is posted once
                // per check with whatever state was reached.
                Bundle bundle = new Bundle();
                bundle.putInt("state", state);
                MessageBus.getInstance().post(3009, bundle);
            }
        });
    }

    /**
     * Downloads the channel list into category_model, keeping the user's choice (select) and order
     * (soft) of channels already there; new channels are shown unless the server hides them.
     * Posts 3001 once saved; when asked to, the service list follows, whatever the outcome.
     */
    private void requestCategories(final boolean announceRefresh) {
        // Downloaded channels are matched to stored ones by catid, which is how a user's choices
        // survive a new download.
        x.http().get(new RequestParams(CATEGORY_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A refused reply returns without touching category_model or posting 3001;
                    // onFinished still runs, so a refresh still fetches the services.
                    JSONArray data = data(result);
                    if (data == null) {
                        return;
                    }
                    // The stored channels are read before the table is cleared below, so their
                    // select and soft values can be carried over; a null result is handled as no
                    // stored channels.
                    List<CategoryModel> old = DatabaseHelper.getInstance().getDb().findAll(CategoryModel.class);
                    // New channels are numbered after every stored row: with 5 rows stored, the
                    // first new channel gets soft 6 and the next 7; with none stored, numbering
                    // starts at 1.
                    int nextSoft = old != null ? old.size() + 1 : 1;
                    List<CategoryModel> categories = new ArrayList<CategoryModel>();
                    // 固定的第一个频道"头条" (catid 0): 推荐位38的新闻, 推荐位39的轮播
                    CategoryModel headline = new CategoryModel();
                    // The headline channel is rebuilt with fixed values on every download and is
                    // never looked up among the stored rows, so it stays selected at soft 0, below
                    // any soft handed to a new channel.
                    headline.setCatid(0);
                    headline.setCatname("头条");
                    headline.setParentid("0");
                    headline.setSelect(true);
                    headline.setSoft(0);
                    categories.add(headline);
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        CategoryModel category = new CategoryModel();
                        category.setCatid(item.optInt("catid"));
                        category.setCatname(text(item, "catname"));
                        category.setParentid(text(item, "parentid"));
                        category.setCatdescription(text(item, "catdescription"));
                        category.setCaticon(text(item, "caticon"));
                        category.setHide(item.optInt("hide"));
                        category.setListorder(text(item, "listorder"));
                        // find returns the first stored row with the same catid, or null for a
                        // channel not seen before.
                        CategoryModel known = find(old, category.getCatid());
                        if (known != null) {
                            // A known channel keeps the user's choice and position; hide is not
                            // consulted for it, so a channel the server now hides stays as the
                            // user left it.
                            category.setSelect(known.isSelect());
                            category.setSoft(known.getSoft());
                        } else {
                            // A new channel is selected only when hide is 0; with hide 1 it is
                            // still stored, but unselected.
                            category.setSelect(category.getHide() == 0);
                            // Post-increment hands out the current number and then moves on, so
                            // new channels in one reply get consecutive soft values in reply
                            // order.
                            category.setSoft(nextSoft++);
                        }
                        categories.add(category);
                    }
                    // Deleting before saving replaces the table wholesale, so channels the server
                    // dropped are removed along with their stored choices.
                    DatabaseHelper.getInstance().getDb().delete(CategoryModel.class);
                    DatabaseHelper.getInstance().getDb().save(categories);
                    // 3001 follows the save, so listeners reading category_model see the merged
                    // list.
                    MessageBus.getInstance().post(3001);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs whatever the outcome of the channel download, so a refresh always goes on
                // to requestServices and its 3002.
                if (announceRefresh) {
                    requestServices();
                }
            }
        });
    }

    /**
     * Downloads the service groups and their links into service_category_model and
     * service_apis_model, then posts 3002, whatever the outcome.
     */
    private void requestServices() {
        // Each element is a service group whose list array holds its links; both levels are
        // flattened into two lists for two tables.
        x.http().get(new RequestParams(SERVICE_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray data = data(result);
                    if (data == null) {
                        return;
                    }
                    List<ServiceApisModel.CategoryModel> groups = new ArrayList<ServiceApisModel.CategoryModel>();
                    List<ServiceApisModel> services = new ArrayList<ServiceApisModel>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        ServiceApisModel.CategoryModel group = new ServiceApisModel.CategoryModel();
                        group.setCatid(item.optInt("catid"));
                        group.setTitle(text(item, "title"));
                        groups.add(group);
                        JSONArray list = item.optJSONArray("list");
                        // The null check lets a group without a list array be stored with no links
                        // instead of failing.
                        for (int j = 0; list != null && j < list.length(); j++) {
                            JSONObject link = list.getJSONObject(j);
                            ServiceApisModel service = new ServiceApisModel();
                            service.setId(link.optInt("id"));
                            // Each link takes its group's catid, which is the only tie between the
                            // two tables.
                            service.setCatid(group.getCatid());
                            service.setTitle(text(link, "title"));
                            service.setIcon(text(link, "icon"));
                            service.setUrl(text(link, "url"));
                            services.add(service);
                        }
                    }
                    // Both tables are cleared before either list is saved, so groups and links are
                    // replaced together rather than merged with old rows.
                    DatabaseHelper.getInstance().getDb().delete(ServiceApisModel.CategoryModel.class);
                    DatabaseHelper.getInstance().getDb().delete(ServiceApisModel.class);
                    DatabaseHelper.getInstance().getDb().save(groups);
                    DatabaseHelper.getInstance().getDb().save(services);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Posted from onFinished, so 3002 arrives even when the request or the parsing
                // failed; listeners then read whatever the tables hold.
                MessageBus.getInstance().post(3002);
            }
        });
    }

    /**
     * Stores the hot search words as a JSON array text under SDK_SEARCH_KEY_WORD, then posts 3006.
     */
    private void requestKeywords() {
        // The keyword reply is not turned into models; its data array is kept as one string.
        x.http().get(new RequestParams(KEYWORD_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray data = data(result);
                    // Only a ret 0 reply with a data array overwrites the stored words and posts
                    // 3006; otherwise the previous value stays.
                    if (data != null) {
                        // toString writes the array as compact JSON text, which a reader can parse
                        // back with new JSONArray.
                        ConfigManager.getInstance().getStore().put("SDK_SEARCH_KEY_WORD", data.toString());
                        MessageBus.getInstance().post(3006);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Downloads the first start advert's picture to the app folder as start_pic, which the splash
     * screen shows when it exists.
     */
    private void requestStartPicture() {
        // Two requests in sequence: the advert list first, then, from its success callback, the
        // picture named by the first advert.
        x.http().get(new RequestParams(START_AD_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray data = data(result);
                    // No adverts means no download, and any start_pic already saved is left in
                    // place.
                    if (data == null || data.length() == 0) {
                        return;
                    }
                    // Only the first advert is used; later entries in the array are ignored.
                    String thumb = text(data.getJSONObject(0), "thumb");
                    // An advert with an empty thumb is skipped the same way.
                    if (thumb.length() == 0) {
                        return;
                    }
                    RequestParams params = new RequestParams(thumb);
                    // The file name is appended to the folder path with no separator added between
                    // them.
                    params.setSaveFilePath(DataLoader.getSaveDir() + "start_pic");
                    x.http().get(params, new Callback.CommonCallback<File>() {
                        // Nothing to do here: the file written at the save path is the result.
                        @Override
                        public void onSuccess(File file) {
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ex.printStackTrace();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Likes (or, when already liked, unlikes) the item on the server. On success the
     * like_news_model row is added or removed before 3004 is posted with boolean "is_like" (the
     * state before), int "ret" (0 = success), int "likes" (the new count) and int "id".
     */
    public void toggleLike(final boolean liked, final NewsModel news) {
        // liked picks del_like or add_like, and likesid joins the model and item ids, so modelid 1
        // and id 42 give likesid=c-1-42, followed by the item's catid.
        String url = "http://www.news-portal.example/index.php?siteid=8&m=phone&a="
                + (liked ? "del_like" : "add_like")
                + "&siteid=8&sourcesiteid=1&likesid=c-" + news.modelid + "-" + news.id
                + "&catid=" + news.catid + "&order=asc";
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            // Starts at -1, so a network failure, a cancel or a reply that is not JSON posts a
            // non-zero ret.
            private int ret = -1;
            // Starts at the count the item already holds, so a failed toggle reports the count
            // unchanged.
            private int likes = news.likes;

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    ret = reply.optInt("ret", -1);
                    // The local like table is changed only when the server reports success, which
                    // keeps it in line with the server.
                    if (ret == 0) {
                        JSONObject data = reply.optJSONObject("data");
                        if (data != null) {
                            // A reply without data, or without a likes field in it, keeps the
                            // previous count.
                            likes = data.optInt("likes", likes);
                        }
                        // liked means the item was liked before the call, so on success its row is
                        // removed by id; otherwise a row built from the item is saved.
                        if (liked) {
                            DatabaseHelper.getInstance().getDb().delete(LikeNewsModel.class, WhereBuilder.b("id", "=", news.id));
                        } else {
                            DatabaseHelper.getInstance().getDb().save(new LikeNewsModel(news));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ret = -1;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after every outcome, so 3004 always reaches listeners, with id
                // to match the item and the earlier state in is_like.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_like", liked);
                bundle.putInt("ret", ret);
                bundle.putInt("likes", likes);
                bundle.putInt("id", news.id);
                MessageBus.getInstance().post(3004, bundle);
            }
        });
    }

    /**
     * Same call as toggleLike, with the same arguments.
     */
    public void changeLike(boolean liked, NewsModel news) {
        toggleLike(liked, news);
    }

    /**
     * Linear search for the first row with the given catid; a null list or no match gives null.
     */
    private static CategoryModel find(List<CategoryModel> list, int catid) {
        if (list != null) {
            for (CategoryModel model : list) {
                if (model.getCatid() == catid) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * The reply's "data" array, or null when the reply is not a success (ret 0) or has none.
     */
    private static JSONArray data(String result) throws JSONException {
        // A reply that is not JSON throws JSONException to the caller, whose catch then skips the
        // save and the message.
        JSONObject reply = new JSONObject(result);
        // optInt reads a missing ret as 0, so a reply without ret counts as success; optJSONArray
        // gives null when data is missing or is not an array.
        return reply.optInt("ret") == 0 ? reply.optJSONArray("data") : null;
    }
}
