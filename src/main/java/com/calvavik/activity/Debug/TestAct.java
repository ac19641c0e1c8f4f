/*
 * Debug menu screen: it inflates the test layout, wires its buttons through xUtils click
 * injection, and sends each button either to another debug screen or to a singleton helper. Most
 * buttons open a sibling test screen through that screen's static start method. The others refresh
 * LikeManager, open the news detail screen with an empty NewsModel, or ask one of two location
 * helpers for a fix; those location callbacks have empty bodies, so a reply changes nothing on
 * screen.
 */
package com.calvavik.activity.Debug;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.Other.NewsVisionDetailAct;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.GoogleLocationUtil;
import com.calvavik.activity.Utils.LocationHelper;
import com.calvavik.activity.manager.LikeManager;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class TestAct extends BaseAct {
    protected static final String TAG = TestAct.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ui);
        // Injection must run after setContentView so the @Event ids resolve against the inflated
        // layout; swapping the order leaves the buttons without listeners.
        x.view().inject(this);

        // The header views come from BaseAct; the right button is only made visible and given
        // placeholder text, and no click handler is attached to it here.
        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);
        ui.rightButton.setText("R Btn");
        ui.titleView.setText("test");
    }
    
    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void oncl1(View view) {
        TestDbAct.start(getContext());
    }

    @Event(value = R.id.button2, type = View.OnClickListener.class)
    private void oncl2(View view) {
        TestViewAct.start(getContext());
    }

    @Event(value = R.id.button3, type = View.OnClickListener.class)
    private void oncl3(View view) {
        TestHttpAct.start(getContext());

    }

    @Event(value = R.id.button4, type = View.OnClickListener.class)
    private void oncl4(View view) {
        TestBitmapAct.start(getContext());
    }

    @Event(value = R.id.button5, type = View.OnClickListener.class)
    private void oncl5(View view) {

        TestHandleAct.start(getContext());
    }

    @Event(value = R.id.button6, type = View.OnClickListener.class)
    private void oncl6(View view) {

        TestShareAct.start(getContext());
    }

    @Event(value = R.id.button7, type = View.OnClickListener.class)
    private void oncl7(View view) {
        // Asks the shared LikeManager to refresh; nothing on this screen shows the outcome.
        LikeManager.getInstance().refresh();
    }

    @Event(value = R.id.button8, type = View.OnClickListener.class)
    private void oncl8(View view) {
        // Passes a newly constructed NewsModel, so the detail screen receives whatever default
        // field values NewsModel has.
        NewsVisionDetailAct.launch(getContext(), new NewsModel());
    }

    @Event(value = R.id.button8_1, type = View.OnClickListener.class)
    private void oncl8_1(View view) {

    }
    @Event(value = R.id.button8_2, type = View.OnClickListener.class)
    private void oncl8_2(View view) {

        // Asks LocationHelper for a location; both callbacks are empty, so a success and an error
        // look the same here.
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {

            }

            @Override
            public void onError(String msg) {

            }
        });

    }
    @Event(value = R.id.button9, type = View.OnClickListener.class)
    private void oncl9(View view) {

        // Same flow through GoogleLocationUtil, whose success callback delivers a KKLocation
        // rather than a platform Location.
        GoogleLocationUtil.getInstance().requestLocation(new GoogleLocationUtil.LocationCallback() {
            @Override
            public void onLocation(GoogleLocationUtil.KKLocation location) {
            }

            @Override
            public void onError(String msg) {
            }
        });

    }
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Builds an explicit intent for this class with no extras and starts it from the caller's
     * context, so callers only need a Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestAct.class);
        context.startActivity(starter);
    }
}
