/*
 * Opens the comment list screen: it sets the layout, injects its views and configures the shared
 * title bar with a title and a right button showing a count of zero.
 */
package com.calvavik.activity.Activity.Other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;

import org.xutils.x;

public class CommentListAct extends BaseAct {

    private static final String TAG11 = "CommentListAct";

    private void initData(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_list_ui);
        x.view().inject(this);

        initTitleBar();
        initData();
    }

    private void initTitleBar(){
        BaseAct.HeaderViews headerViews = getHeaderViews();
        headerViews.titleView.setText("评论列表");
        headerViews.rightButton.setVisibility(View.VISIBLE);
        // The count text is fixed at zero here, and nothing in this class changes it.
        headerViews.rightButton.setText("0条评论");
    }

    /**
     * Launches this screen from any context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CommentListAct.class);
        context.startActivity(intent);
    }
}
