/*
 * Shows every item of one topic group, parsed from the JSON string passed in the intent by the
 * header row on the topic screen. isNew picks the key names: the GroupNews array with upper-case
 * keys and a raw CRTIME, or content_list with lower-case keys and inputtime formatted by
 * KeyboardUtils. The group name becomes the header title, and each row opens WebViewAct with the
 * item's url and title.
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
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.KeyboardUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsTopicDetailListAct extends BaseAct {

    private static final String TAG = "NewsTopicDetailListAct";
    @ViewInject(R.id.news_topic_detail_list_ll)
    private LinearLayout listLayout;

    /**
     * Defaults to false when the extra is absent, which selects the lower-case-key shape.
     */
    private boolean isNew;
    /**
     * The serialized group object sent by the caller, containing all of its items.
     */
    private String json;
    private HeaderViews header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_topic_detail_list_ui);
        x.view().inject(this);
        initData();
    }

    private void initData() {
        isNew=getIntent().getBooleanExtra("isNew",false);
        json=getIntent().getStringExtra("json");
        // Fetched before populateList because that method writes the group name into
        // header.titleView.
        header = getHeaderViews();
        populateList();
    }



    private void populateList() {
        // A JSONException from bad JSON or a missing item array is only logged; the title may
        // already be set while no rows are added.
        try {
            if (isNew){
                JSONObject object=new JSONObject(json);
                header.titleView.setText(object.optString("SPECIALGROUPNAME",""));
                JSONArray arr=object.getJSONArray("GroupNews");
                // Unlike the five-item preview on the topic screen, this loop adds every item in
                // the group.
                for (int i = 0; i < arr.length(); i++) {
                    final JSONObject a=arr.optJSONObject(i);
                        //添加数据
                        View itemView = View.inflate(getContext(), R.layout.zt_news_item, null);
                        TextView title = (TextView) itemView.findViewById(R.id.zt_new_item_title);
                        ImageView iv = (ImageView) itemView.findViewById(R.id.zt_new_item_iv);
                        TextView times = (TextView) itemView.findViewById(R.id.zt_new_item_time);
                        title.setText(a.optString("DOCTITLE", ""));
                        ImageLoader.load(iv, a.optString("THUMB", ""));
                        // CRTIME is displayed as received, without parsing or formatting.
                        times.setText(a.optString("CRTIME", ""));
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewAct.open(getContext(), a.optString("URL", ""), a.optString("DOCTITLE", ""));
                            }
                        });
                        listLayout.addView(itemView);
                    }
            }else {
                // Old shape: uses name for the title and content_list for the items.
                JSONObject object=new JSONObject(json);
                header.titleView.setText(object.optString("name",""));
                JSONArray arr=object.getJSONArray("content_list");
                for (int i = 0; i < arr.length(); i++) {
                    final JSONObject a=arr.optJSONObject(i);
                    //添加数据
                    View itemView = View.inflate(getContext(), R.layout.zt_news_item, null);
                    TextView title = (TextView) itemView.findViewById(R.id.zt_new_item_title);
                    ImageView iv = (ImageView) itemView.findViewById(R.id.zt_new_item_iv);
                    TextView times = (TextView) itemView.findViewById(R.id.zt_new_item_time);
                    title.setText(a.optString("title", ""));
                    ImageLoader.load(iv, a.optString("thumb", ""));
                    // inputtime goes through KeyboardUtils.formatTime, matching how the topic
                    // screen shows old-shape items.
                    times.setText(KeyboardUtils.formatTime(a.optString("inputtime", "")));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Lower-case url and title keys, matching the old shape.
                            WebViewAct.open(getContext(), a.optString("url", ""), a.optString("title", ""));
                        }
                    });
                    listLayout.addView(itemView);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * json must be a group object whose keys match the shape that isNew selects; otherwise
     * populateList adds no rows.
     */
    public static void start(Context context, boolean isNew, String json) {
        Intent ia = new Intent();
        ia.setClass(context, NewsTopicDetailListAct.class);
        ia.putExtra("isNew",isNew);
        ia.putExtra("json",json);
        context.startActivity(ia);
    }
}
