/*
 * Searches news by keyword against a remote endpoint and lists the results with pull-to-refresh
 * and paging. A search starts from the Enter key or from tapping one of the stored keyword labels;
 * both set keyword and call loadResults(0). Pulling down reloads from 0, and loading more passes
 * the current result count as the offset. Each request asks for 10 items, and a page shorter than
 * that turns load-more off. The labels show while the box is empty and give way to the result list
 * only once a search succeeds.
 */
package com.calvavik.activity.Activity.News;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.xlistview.XListView;
import com.calvavik.activity.adapter.NewsListAdapter;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.core.JsonParser;
import com.donkingliang.labels.LabelsView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsSerarchAct extends BaseAct {
    private static final String TAG9 = "NewsSerarchAct";
    @ViewInject(R.id.news_search_et)
    private EditText searchEditText;
    @ViewInject(R.id.news_search_clean)
    private ImageView cleanButton;
    @ViewInject(R.id.news_search_ui_listview)
    private XListView resultList;
    @ViewInject(R.id.news_search_labels)
    private LabelsView labelsView;
    /**
     * Holds every loaded result across pages; the adapter is given this same list, and its size is
     * the next paging offset.
     */
    private NewsListAdapter resultAdapter;
    private ArrayList<NewsModel> results = new ArrayList<NewsModel>();
    /**
     * The last submitted search term, not the live box text; refresh and load-more reuse it even
     * if the box has since been edited.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search_ui);
        x.view().inject(this);

        initSearchView();
        initResultList();
    }

    private void initSearchView() {
        getHeaderViews().titleView.setText("搜索");
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP runs one search per Enter press rather than one for
                // the down event and another for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = searchEditText.getText().toString();
                    loadResults(0);
                    // Returning false lets the key event continue to the view's default handling.
                    return false;
                }
                return false;

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Clearing the box switches back to the keyword labels and hides the result list;
                // typing only reveals the clean button, since results appear after a search
                // returns.
                if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                    labelsView.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    cleanButton.setVisibility(View.GONE);
                } else {
                    cleanButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    private void initResultList() {
        resultAdapter = new NewsListAdapter(this.getContext(),this);
        resultList.setPullRefreshEnable(true);
        // Load-more starts off and is turned on only after a search returns a full page of 10.
        resultList.setPullLoadEnable(false);
        resultList.setFootBGColor(this.getResources().getColor(R.color.transparent));
        resultList.setHeadtBGColor(this.getResources().getColor(R.color.transparent));
        resultList.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                loadResults(0);
            }

            @Override
            public void onLoadMore() {
                // Example: after two full pages results holds 20 items, so the next request asks
                // from start_index 20.
                loadResults(results.size());
            }
        });
        getHeaderViews();

        resultList.setAdapter(resultAdapter);

        List<String> data = new ArrayList<>();

        // This is the same stored JSON array of keywords whose first entry the news tab shows in
        // its search bar; a value that is not a JSON array leaves the labels empty.
        String keywords = ConfigManager.getInstance().getStore().getString("SDK_SEARCH_KEY_WORD");

        try {
            JSONArray array = new JSONArray(keywords);
            for (int i = 0; i < array.length() ; i++) {
                data.add(array.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        labelsView.setLabels(data, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Fills the box with the tapped label, moves the cursor to its end and searches
                // with that text.
                searchEditText.setText((String)data);
                keyword = searchEditText.getText().toString();

                searchEditText.setSelection(keyword.length());
                loadResults(0);
            }
        });

    }

    public void loadResults(final int startIndex) {
        // Only a fresh search shows the blocking loading dialog; paging requests show none.
        if (startIndex == 0) {
            showLoading(R.drawable.progress_indeterminate_white, "搜索中...");
        }

        String encodedKeyword = keyword;
        try {
            // Encoding keeps spaces, "&" and non-ASCII text from breaking the query string; if
            // encoding fails the raw term is sent.
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.news-portal.example/index.php?m=phone&a=search&siteid=8&sourcesiteid=1&search_type=1&num=10&start_index="
                + startIndex + "&keyword="+encodedKeyword;
        RequestParams params = new RequestParams(url);
        // Fixed JSON options are sent as a form body field alongside the query-string parameters.
        params.addBodyParameter("extend_param", "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"1\"}}");


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                try {
                    JSONObject jo = JsonParser.parseObject(result);
                    // A "ret" of 0 marks success; any other value is reported as a failure, as a
                    // dialog for a fresh search or a toast for paging.
                    if (jo.optInt("ret") == 0) {

                        List<NewsModel> temp = JsonParser.parseNewsList(jo);

                        // A fresh search replaces the list, while a paging result is appended
                        // after what is already shown.
                        if (startIndex == 0) {
                            results.clear();
                            results.addAll(temp);
                        } else {
                            results.addAll(temp);
                        }

                        labelsView.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        resultAdapter.setData(results);
                        resultAdapter.notifyDataSetChanged();

                        // Fewer items than the 10 requested is treated as the last page, so
                        // load-more is switched off.
                        if (temp.size() < 10) {
                            resultList.setPullLoadEnable(false);
                        } else {
                            resultList.setPullLoadEnable(true);
                        }
                    } else {
                        if (startIndex == 0) {
                            showLoading(R.drawable.prompt_dialog_icon_failed, "搜索失败");
                            hideLoadingDelayed();
                        } else {
                            showToast("加载失败");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the list indicators below are still
                    // reset.
                    e.printStackTrace();
                }
                resultList.stopRefresh();
                resultList.stopLoadMore();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellations report failure the same way as a non-zero
                // "ret", then also stop both list indicators.
                if (startIndex == 0) {
                    showLoading(R.drawable.prompt_dialog_icon_failed, "搜索失败");
                    hideLoadingDelayed();
                } else {
                    showToast("加载失败");
                }
                hideLoadingDelayed();

                resultList.stopRefresh();
                resultList.stopLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (startIndex == 0) {
                    showLoading(R.drawable.prompt_dialog_icon_failed, "搜索失败");
                    hideLoadingDelayed();
                } else {
                    showToast("加载失败");
                }
                hideLoadingDelayed();

                resultList.stopRefresh();
                resultList.stopLoadMore();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_search_clean)
    private void changeAvatar(View v) {
        searchEditText.setText("");
        cleanButton.setVisibility(View.GONE);
        labelsView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewsSerarchAct.class);
        context.startActivity(intent);
    }
}
