package com.calvavik.activity.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.calvavik.activity.Model.AreaListModel;
import com.calvavik.activity.Model.CategoryModel;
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
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Keeps the app's downloaded data in step with the server: news channels (3001), the service tab
 * (3002), search keywords (3006), the area list (3007), the splash picture and the version check
 * (3009). Results are announced on the MessageBus.
 */
public class LikeManager {

    private static final String CATEGORY_URL = "http://www.news-portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc";
    // 本地 (catid 600) holds the areas
    private static final String AREA_URL = "http://www.news-portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&parentid=600";
    private static final String KEYWORD_URL = "http://www.news-portal.example/index.php?m=phone&a=get_keyword&siteid=8&num=10";
    private static final String START_AD_URL = "http://www.news-portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1";
    private static final String VERSION_URL = "http://www.news-site.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8";

    private static LikeManager instance;

    public static synchronized LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    /**
     * Start-up: fetches the news channels, the search keywords and the splash picture shown at the
     * next start.
     */
    public void init() {
        requestCategories(false);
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
        requestCategories(true);
    }

    /**
     * Downloads the area list into area_list_model, then posts 3007.
     */
    public void requestAreaList() {
        x.http().get(new RequestParams(AREA_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    JSONArray data = reply.optJSONArray("data");
                    if (reply.optInt("ret") != 0 || data == null) {
                        return;
                    }
                    List<AreaListModel> areas = new ArrayList<AreaListModel>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        AreaListModel area = new AreaListModel();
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
                    DatabaseHelper.getInstance().getDb().delete(AreaListModel.class);
                    DatabaseHelper.getInstance().getDb().save(areas);
                    MessageBus.getInstance().post(3007);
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
            }
        });
    }

    /**
     * Compares the server's version code with the app's and posts 3009 with int "state": -1 the
     * check failed, 0 up to date, 1 a newer version exists (shown here in a dialog on ctx).
     */
    public void checkVersion(final Context ctx, final boolean userInitiated) {
        x.http().get(new RequestParams(VERSION_URL), new Callback.CommonCallback<String>() {
            private int state = -1;

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject version = new JSONObject(result);
                    int serverCode = version.getInt("id");
                    int localCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
                    if (serverCode > localCode) {
                        state = 1;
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
                Bundle bundle = new Bundle();
                bundle.putInt("state", state);
                MessageBus.getInstance().post(3009, bundle);
            }
        });
    }

    /**
     * Downloads the channel list into category_model, keeping the user's choice (select) and order
     * (soft) of channels already there; new channels are shown unless the server hides them.
     * Posts 3001 once saved, and 3002 at the end when asked to, whatever the outcome.
     */
    private void requestCategories(final boolean announceRefresh) {
        x.http().get(new RequestParams(CATEGORY_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    JSONArray data = reply.optJSONArray("data");
                    if (reply.optInt("ret") != 0 || data == null) {
                        return;
                    }
                    List<CategoryModel> old = DatabaseHelper.getInstance().getDb().findAll(CategoryModel.class);
                    int nextSoft = old != null ? old.size() + 1 : 1;
                    List<CategoryModel> categories = new ArrayList<CategoryModel>();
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
                        CategoryModel known = find(old, category.getCatid());
                        if (known != null) {
                            category.setSelect(known.isSelect());
                            category.setSoft(known.getSoft());
                        } else {
                            category.setSelect(category.getHide() == 0);
                            category.setSoft(nextSoft++);
                        }
                        categories.add(category);
                    }
                    DatabaseHelper.getInstance().getDb().delete(CategoryModel.class);
                    DatabaseHelper.getInstance().getDb().save(categories);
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
                if (announceRefresh) {
                    MessageBus.getInstance().post(3002);
                }
            }
        });
    }

    /**
     * Stores the hot search words as a JSON array text under SDK_SEARCH_KEY_WORD, then posts 3006.
     */
    private void requestKeywords() {
        x.http().get(new RequestParams(KEYWORD_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    JSONArray data = reply.optJSONArray("data");
                    if (reply.optInt("ret") == 0 && data != null) {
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
        x.http().get(new RequestParams(START_AD_URL), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reply = new JSONObject(result);
                    JSONArray data = reply.optJSONArray("data");
                    if (reply.optInt("ret") != 0 || data == null || data.length() == 0) {
                        return;
                    }
                    String thumb = text(data.getJSONObject(0), "thumb");
                    if (thumb.length() == 0) {
                        return;
                    }
                    RequestParams params = new RequestParams(thumb);
                    params.setSaveFilePath(DataLoader.getSaveDir() + "start_pic");
                    x.http().get(params, new Callback.CommonCallback<File>() {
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

    private static String text(JSONObject item, String name) {
        return item.isNull(name) ? "" : item.optString(name, "");
    }
}
