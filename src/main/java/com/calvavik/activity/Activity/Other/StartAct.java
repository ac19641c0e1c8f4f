/*
 * Shows the splash screen. A background thread advances a progress ring by one step every 100 ms
 * and calls completeStartup when it reaches 100; the skip button calls the same method sooner. The
 * stopped flag makes that transition run once: it records a per-version start flag, opens the tab
 * screen and finishes. The screen also requests permissions, closes on event 2001, and sends the
 * task to the background on Back.
 */
package com.calvavik.activity.Activity.Other;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.DdgzApplication;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.BitmapSaver;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.PermissionUtils;
import com.calvavik.activity.View.CompletedView;
import com.calvavik.activity.View.draggrid.ChannelActivity;
import com.calvavik.activity.core.ConfigManager;
import com.tencent.android.tpush.XGPushManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StartAct extends BaseAct {

    private static final String logTag = StartAct.class.getSimpleName();

    @ViewInject(R.id.start_ui_cv)
    private CompletedView progressView;
    @ViewInject(R.id.start_ui_iv)
    private ImageView splashImage;
    @ViewInject(R.id.start_ui_jump)
    private ImageView skipButton;

    private int maxProgress = 100;
    private int progress = 0;
    private Thread loadingThread;
    private boolean stopped = false;

    @Override
    protected void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);

        // When the push library reports a result for this start, splash setup is skipped. The
        // activity stays open without a layout if it is the task root and finishes otherwise.
        if (XGPushManager.onActivityStarted(this) != null) {
            if (isTaskRoot()) {
                return;
            }
            finish();
            return;
        }

        setContentView(R.layout.start_ui);
        x.view().inject(this);

        Handler handler = new Handler();
        // Shows the saved splash picture after 1.5 seconds, and only if the file exists, so the
        // layout's default image stays up until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BitmapSaver.fileExists("/sdcard/ddgz/start_pic")) {
                    ImageLoader.display(splashImage, "/sdcard/ddgz/start_pic");
                }
            }
        }, 1500);

        skipButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // One step every 100 ms, so reaching maxProgress of 100 takes about ten seconds unless the
        // skip button is pressed.
        loadingThread = new Thread(new ProgressRunnable());
        loadingThread.start();

        registerEventCodes(new int[]{
                2001
        });
        // requiredPermissions is declared below but is set at construction, so it is filled by the
        // time onCreate runs.
        ActivityCompat.requestPermissions(this, requiredPermissions, ChannelActivity.REQUEST_CODE);
    }

    private String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            // Calls setProgress from this background thread. An interrupt from completeStartup
            // only cuts the current sleep short; the loop still runs to 100, and the second
            // completeStartup call returns early.
            while (progress < maxProgress) {
                progress++;
                progressView.setProgress(progress);

                if (progress == 100) {
                    completeStartup();
                }

                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void completeStartup() {
        // Guards against both the skip button and the progress thread calling this method, so the
        // main screen opens once.
        if (stopped) {
            return;
        }
        stopped = true;

        try {
            PackageManager packageManager = DdgzApplication.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(DdgzApplication.getContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // Stores false under a key that includes the installed version name, e.g. version 1.2
            // writes "SDK_START_STATE1.2".
            ConfigManager.getInstance().getSettings().put("SDK_START_STATE" + versionName, false);

            openMainScreen();

            // Comes after openMainScreen, so the transition has already been requested even if
            // this interrupt ends the current sleep.
            loadingThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(value = R.id.start_ui_jump)
    private void changeDescription(View aView) {
        completeStartup();
    }

    @Override
    protected boolean handleMessage2(Message aMessage) {
        switch (aMessage.what) {
            case 2001:
                finish();
                return true;
            default:
                return super.handleMessage2(aMessage);
        }
    }

    @Override
    public boolean onKeyDown(int aKeyCode, KeyEvent aKeyEvent) {
        if (aKeyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of closing the splash screen.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(aKeyCode, aKeyEvent);
    }

    private void openMainScreen() {
        TabAct.start(getContext());
        // Must follow startActivity so the custom enter and exit animations apply to this
        // transition.
        overridePendingTransition(R.anim.in_act_anim, R.anim.out_act_anim);
        finish();
    }

    private void openFirstScreen() {
        FirstAct.start(getContext());
        overridePendingTransition(R.anim.in_act_anim, R.anim.out_act_anim);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checks only the first entry of PermissionUtils.permissions, then requests the whole list
        // with request code 18. This runs on each resume until that permission is granted.
        if (!PermissionUtils.hasPermission(PermissionUtils.permissions[0])) {
            ActivityCompat.requestPermissions(this, PermissionUtils.permissions, 18);
        } else {
            onPermissionsReady();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void onPermissionsReady() {

    }
}
