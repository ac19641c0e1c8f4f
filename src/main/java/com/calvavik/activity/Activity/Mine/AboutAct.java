/*
 * Shows a fixed about screen with two tappable rows. One opens the system dialer with a number
 * already filled in. The other opens the in-app web view on the homepage. Both rows are bound
 * through xUtils @Event injection once the layout is set.
 */
package com.calvavik.activity.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.R;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class AboutAct extends BaseAct{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ui);
        x.view().inject(this);
        getHeaderViews().titleView.setText("关于");
    }

    @Event(type = View.OnClickListener.class, value = R.id.about_ui_tel)
    private void tel(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + "012345678900"));//跳转到拨号界面，同时传递电话号码
        startActivity(dialIntent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.about_ui_homepage)
    private void about_ui_tel(View view) {
        WebViewAct.open(getContext(), "http://www.news-site.example/", "示例新闻");
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutAct.class);
        context.startActivity(intent);
    }
}
