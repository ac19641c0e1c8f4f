/*
 * Debug screen that feeds two different sources into ImageLoader.load against one injected
 * ImageView: a remote http image and a local file path. Both calls pass the same third argument,
 * 20, so the two buttons differ only in the source string.
 */
package com.calvavik.activity.Debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.ImageLoader;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TestBitmapAct extends BaseAct {
    private static final String TAG = TestBitmapAct.class.getSimpleName();
    /**
     * Filled by x.view().inject in onCreate and null before that, so the click handlers depend on
     * injection having run.
     */
    @ViewInject(R.id.imageView1)
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_bitmap_ui);
        x.view().inject(this);

        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);
        ui.titleView.setText("test bitmap");
    }

    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void oncl1(View view) {

        String url = "http://images.example/sample/photo.jpg";
        ImageLoader.load(imageView, url, 20);
    }

    @Event(value = R.id.button2, type = View.OnClickListener.class)
    private void oncl2(View view) {
        // A plain file path rather than a URL, which exercises ImageLoader with a local source.
        String url = "/sdcard/test";
        ImageLoader.load(imageView, url, 20);
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestBitmapAct.class);
        context.startActivity(starter);
    }
}
