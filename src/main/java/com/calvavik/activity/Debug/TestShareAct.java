/*
 * Debug screen for the storage object held by ConfigManager. One button writes a fixed int under
 * the key "SDK_TEST_SHARE", and the other reads that key back and shows it in a toast. The round
 * trip only works while both handlers use the same key string.
 */
package com.calvavik.activity.Debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.core.ConfigManager;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class TestShareAct extends BaseAct {
    private static final String TAG = TestShareAct.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_share_ui);
        x.view().inject(this);

        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);
        ui.titleView.setText("test share");

    }

    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void oncl1(View view) {
        // Defaults to 0 when nothing is stored, so a read before any write shows userid 0.
        int result = ConfigManager.getInstance().getStorage().get("SDK_TEST_SHARE", 0);
        showToast("读取数据  userid:"+result);
    }

    @Event(value = R.id.button2, type = View.OnClickListener.class)
    private void oncl2(View view) {
        int userID = 1003040;
        // Stores 1003040; a later read through the first button shows this value as long as the
        // storage kept it.
        ConfigManager.getInstance().getStorage().put("SDK_TEST_SHARE", userID);
        showToast("存储数据  userid:"+userID);
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestShareAct.class);
        context.startActivity(starter);
    }
}
