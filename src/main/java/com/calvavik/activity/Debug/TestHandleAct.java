/*
 * Debug screen for the in-app message bus. onCreate registers event code 2000 with BaseAct, and
 * the button posts code 2000 with a Bundle through the MessageBus singleton. handleMessage2
 * receives that code and shows the bundle's "key_result" int as a toast. Both sides use the
 * literal 2000, so changing one without the other breaks the round trip.
 */
package com.calvavik.activity.Debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.core.MessageBus;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class TestHandleAct extends BaseAct {
    private static final String TAG = TestHandleAct.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_handle_ui);
        x.view().inject(this);

        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);

        ui.titleView.setText("test handle");
        registerEventCodes(new int[]{
            2000
        });
    }

    @Override
    protected boolean handleMessage2(Message msg) {
        boolean ret = true;
        switch (msg.what){
            case 2000:{
                Bundle bd = msg.getData();
                // Reads the int the button stored under "key_result", so posting 0 produces a
                // toast reading "0".
                showToast(String.valueOf(bd.getInt("key_result")));
            }

            break;
            default:
                ret = super.handleMessage2(msg);
                break;
        }
        return ret;
    }

    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void oncl1(View view) {
        Bundle bd = new Bundle();
        bd.putInt("key_result", 0);
        MessageBus.getInstance().post(2000, bd);
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestHandleAct.class);
        context.startActivity(starter);
    }
}
