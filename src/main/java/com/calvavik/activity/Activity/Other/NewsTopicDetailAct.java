/*
 * Shows a topic's cover image, title and optional description from the NewsModel passed in the
 * intent, then POSTs to that model's url and fills topicLayout with one header row per group, each
 * followed by up to five item rows. The response comes in one of two JSON shapes, and isNewStyle
 * chooses between them; initData sets it from the model's style before loadTopicList runs. A
 * header row opens NewsTopicDetailListAct with the raw group JSON and the same flag, so that
 * screen parses the same shape. start records the model in the history table before launching the
 * screen.
 */
package com.calvavik.activity.Activity.Other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.DateUtils;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.KeyboardUtils;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.manager.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsTopicDetailAct extends BaseAct {
    private static final String TAG = "NewsTopicDetailAct";
    @ViewInject(R.id.news_topic_detail_iv)
    private ImageView topicImage;
    @ViewInject(R.id.news_topic_detail_ll)
    private LinearLayout topicLayout;
    @ViewInject(R.id.news_topic_detail_title)
    private TextView titleView;
    @ViewInject(R.id.news_topic_detail_des_ll)
    private LinearLayout descLayout;
    @ViewInject(R.id.news_topic_detail_des)
    private TextView descView;
    /**
     * Received through the "data" extra; its url is the endpoint that loadTopicList fetches and
     * its fields fill the header views.
     */
    private NewsModel newsModel;
    /**
     * True for styles 0, 1 and 2, which expect a top-level "data" array of groups with upper-case
     * keys; any other style expects data.type_list with lower-case keys. The flag is also
     * forwarded to the list screen.
     */
    private boolean isNewStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_topic_detail_ui);
        // Injection must run before initData, which uses the @ViewInject fields; it also binds the
        // @Event back handler.
        x.view().inject(this);
        initData();
    }

    private void initData() {
        // Expects the NewsModel that start puts under "data".
        newsModel = (NewsModel) getIntent().getSerializableExtra("data");
        if (newsModel.style == 0 || newsModel.style == 1
                || newsModel.style == 2) {
            //新方式
            isNewStyle = true;
        } else {
            isNewStyle = false;
        }

        // Prefers the category thumb and falls back to the plain thumb when it is empty.
        String url = newsModel.category_thumb;
        if (StringUtils.isEmpty(url)) {
            url = newsModel.thumb;
        }

        ImageLoader.load(topicImage, url);

        titleView.setText(newsModel.title);

        // An empty description hides its whole row instead of showing blank text.
        if (StringUtils.isEmpty(newsModel.description)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descView.setText(newsModel.description);
        }

        // Called only after isNewStyle is set, because the response callback reads it to pick the
        // parsing branch.
        loadTopicList();
    }

    @Event(value = {R.id.news_topic_detail_back}, type = View.OnClickListener.class)
    private void back(View v) {
        finish();
    }

    //获取专题的列表
    private void loadTopicList() {
        // The indicator is hidden at the end of onSuccess, or after a delay on error or cancel.
        showLoading(R.drawable.progress_indeterminate_white);
        // The topic's own url is POSTed with no extra parameters.
        RequestParams requestParams = new RequestParams(newsModel.url);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any exception while parsing is caught below, so rows added before the failure
                // stay on screen and hideLoading still runs.
                try {
                    JSONObject object = new JSONObject(result);
                    // Only ret 0 builds rows; any other value leaves the layout empty and just
                    // hides the indicator.
                    if (object.optInt("ret") == 0) {
                        //请求成功
                        if (isNewStyle) {
                            // New shape: each element of "data" is a group holding
                            // SPECIALGROUPNAME and a GroupNews array.
                            JSONArray array = object.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                // Final so the header click can capture it; the click sends
                                // a.toString(), the whole group with all its items, not only the
                                // five previewed here.
                                final JSONObject a=array.optJSONObject(i);
                                //添加专题目录栏和数据列表
                                View labelView = View.inflate(getContext(), R.layout.zt_lable_item, null);
                                View labelRl = labelView.findViewById(R.id.zt_lable_item_rl);
                                TextView labelTv = (TextView) labelView.findViewById(R.id.zt_lable_item_tv);

                                labelRl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewsTopicDetailListAct.start(getContext(), isNewStyle,a.toString());
                                    }
                                });
                                labelTv.setText(a.optString("SPECIALGROUPNAME", ""));

                                //添加目录栏
                                topicLayout.addView(labelView);

                                //添加展示数据
                                JSONArray contentArr = a.getJSONArray("GroupNews");
                                // The preview is capped at five items: a group of 8 shows indices
                                // 0 to 4, and the header row opens the full list.
                                for (int j = 0; j < contentArr.length() && j < 5; j++) {

                                    final JSONObject b = contentArr.optJSONObject(j);
                                    View itemView = View.inflate(getContext(), R.layout.zt_news_item, null);

                                    TextView title = (TextView) itemView.findViewById(R.id.zt_new_item_title);
                                    ImageView iv = (ImageView) itemView.findViewById(R.id.zt_new_item_iv);
                                    TextView times = (TextView) itemView.findViewById(R.id.zt_new_item_time);

                                    // This local shadows the field. It builds the model that
                                    // NewsWebViewAct receives for this item, and copyfrom takes
                                    // the group name.
                                    final NewsModel newsModel = new NewsModel();
                                    newsModel.id = b.optInt("SPECIALGROUPNEWSID");
                                    newsModel.copyfrom = a.optString("SPECIALGROUPNAME");
                                    newsModel.title = b.optString("DOCTITLE", "");
                                    newsModel.thumb = b.optString("THUMB", "");

                                    // CRTIME is parsed with this pattern into inputtime, while the
                                    // row itself shows the raw CRTIME string.
                                    newsModel.inputtime = DateUtils.parseTime(b.optString("CRTIME", ""), "yyyy-MM-dd HH:mm:ss");

                                    newsModel.url = b.optString("URL", "");
                                    title.setText(newsModel.title);

                                    ImageLoader.load(iv, newsModel.thumb);
                                    times.setText(b.optString("CRTIME", ""));

                                    itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NewsWebViewAct.launch(getContext(), newsModel);
                                        }
                                    });
                                    topicLayout.addView(itemView);
                                }
                            }
                        } else {
                            // Old shape: "data" is an object whose type_list holds groups with
                            // name and content_list, and items use lower-case keys.
                            JSONArray array = object.optJSONObject("data").optJSONArray("type_list");
                            for (int i = 0; i < array.length(); i++) {
                                final JSONObject a = array.optJSONObject(i);
                                //添加专题目录栏和数据列表
                                View labelView = View.inflate(getContext(), R.layout.zt_lable_item, null);
                                View labelRl = labelView.findViewById(R.id.zt_lable_item_rl);
                                TextView labelTv = (TextView) labelView.findViewById(R.id.zt_lable_item_tv);

                                labelRl.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewsTopicDetailListAct.start(getContext(), isNewStyle,a.toString());
                                    }
                                });
                                labelTv.setText(a.optString("name", ""));

                                //添加目录栏
                                topicLayout.addView(labelView);


                                //添加展示数据
                                JSONArray contentArr = a.getJSONArray("content_list");
                                for (int j = 0; j < contentArr.length() && j < 5; j++) {

                                    final JSONObject b = contentArr.optJSONObject(j);
                                    View itemView = View.inflate(getContext(), R.layout.zt_news_item, null);
                                    TextView title = (TextView) itemView.findViewById(R.id.zt_new_item_title);
                                    ImageView iv = (ImageView) itemView.findViewById(R.id.zt_new_item_iv);
                                    TextView times = (TextView) itemView.findViewById(R.id.zt_new_item_time);

                                    title.setText(b.optString("title", ""));
                                    ImageLoader.load(iv, b.optString("thumb", ""));
                                    // Unlike the new shape, the time shown is inputtime passed
                                    // through KeyboardUtils.formatTime.
                                    times.setText(KeyboardUtils.formatTime(b.optString("inputtime", "")));

                                    itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Old-shape items open WebViewAct directly with url
                                            // and title instead of building a NewsModel.
                                            WebViewAct.open(getContext(), b.optString("url", ""), b.optString("title", ""));
                                        }
                                    });
                                    topicLayout.addView(itemView);
                                }

                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached both after a full parse and after a caught exception.
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error shows a failure prompt, then hides it after a delay; no rows are added.
                showLoading(R.drawable.prompt_dialog_icon_failed, "数据获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancel is handled the same way as an error.
                showLoading(R.drawable.prompt_dialog_icon_failed, "数据获取失败");
                hideLoadingDelayed();
            }

            // Nothing to do here, since each of the other callbacks already handles the indicator.
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Static launcher; it saves the browsing history before starting the activity.
     */
    public static void start(Context context, NewsModel newsModel) {
        Intent ia = new Intent();

        //保存浏览记录
        try {
            // Deleting by id before saving leaves a single history row per id when the same topic
            // is opened again.
            DatabaseHelper.getInstance().getDbManager().delete(HistoryNewsModel.class, WhereBuilder.b("id", "=", newsModel.id));
            HistoryNewsModel historyNewsModel = new HistoryNewsModel(newsModel);
            DatabaseHelper.getInstance().getDbManager().save(historyNewsModel);

        } catch (DbException e) {
            e.printStackTrace();
        }

        ia.setClass(context, NewsTopicDetailAct.class);
        ia.putExtra("data", newsModel);
        context.startActivity(ia);
    }
}
