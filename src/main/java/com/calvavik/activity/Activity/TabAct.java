package com.calvavik.activity.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import com.calvavik.activity.Activity.Local.LocalFragment;
import com.calvavik.activity.Activity.Mine.MineFragment;
import com.calvavik.activity.Activity.Other.HttpIntentAct;
import com.calvavik.activity.Activity.News.NewsFragment;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Activity.Service.ServiceFragment;
import com.calvavik.activity.Activity.Video.VideoFragment;
import com.calvavik.activity.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主界面: a container above a bottom tab bar (新闻, 本地, 视频, 服务, 我). Each tab button shows its
 * fragment; a button with no fragment added is hidden.
 */
public class TabAct extends BaseAct {

    @ViewInject(R.id.tab_ui_rg)
    private RadioGroup tabGroup;

    // 标签按钮id -> 对应的fragment
    private SparseArray<Fragment> tabs = new SparseArray<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_ui);
        // Must run before tabGroup is used below.
        x.view().inject(this);

        // One line per tab, e.g. addTab(R.id.tab_ui_news, new NewsFragment());
        addTab(R.id.tab_ui_news, new NewsFragment());
        addTab(R.id.tab_ui_local, new LocalFragment());
        addTab(R.id.tab_ui_video, new VideoFragment());
        addTab(R.id.tab_ui_service, new ServiceFragment());
        addTab(R.id.tab_ui_mine, new MineFragment());

        // 没有fragment的标签隐藏; 显示第一个有fragment的标签
        int firstTab = View.NO_ID;
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View button = tabGroup.getChildAt(i);
            boolean inBuild = tabs.get(button.getId()) != null;
            button.setVisibility(inBuild ? View.VISIBLE : View.GONE);
            if (inBuild && firstTab == View.NO_ID) {
                firstTab = button.getId();
            }
        }
        // The listener is set before check, so checking the first tab shows its fragment.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        if (firstTab != View.NO_ID) {
            // When no tab has a fragment nothing is checked and the container stays empty.
            tabGroup.check(firstTab);
        }

        // 3010: the news tab's rights-complaint page; 3011: an external link to open
        registerEventCodes(new int[]{3010, 3011});
        // A link opened while no main screen ran waits in HttpIntentAct.url
        openLink(HttpIntentAct.url);
    }

    /**
     * Opens an external link once: the pending one is cleared, so it never opens twice.
     */
    private void openLink(String url) {
        // Cleared before opening, whether the url came from HttpIntentAct or from message 3011.
        HttpIntentAct.url = "";
        if (!TextUtils.isEmpty(url)) {
            WebViewAct.open(getContext(), url);
        }
    }

    /**
     * A fragment the FragmentManager restored after a restart takes the new one's place.
     */
    private void addTab(int buttonId, Fragment fragment) {
        // super.onCreate has already restored the old fragments, so the lookup by tag finds them
        // here.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(tag(buttonId));
        // When a restored fragment exists, the new instance passed in is unused.
        tabs.put(buttonId, restored != null ? restored : fragment);
    }

    private void showTab(int buttonId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = tabs.valueAt(i);
            if (tabs.keyAt(i) == buttonId) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // The tag is what lets addTab find this fragment after a restart.
                    transaction.add(R.id.tab_ui_container, fragment, tag(buttonId));
                }
            } else if (fragment.isAdded()) {
                // Hidden, not removed, so each tab keeps its state while another is shown.
                transaction.hide(fragment);
            }
        }
        // At once: RadioGroup.check reports the same id twice, and the second call must see the
        // fragment already added.
        transaction.commitNowAllowingStateLoss();
    }

    private static String tag(int buttonId) {
        // E.g. id 0x7f0a0012 gives "tab_2131361810".
        return "tab_" + buttonId;
    }

    @Override
    protected boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 3010:
                // The message is consumed even when there is no news tab.
                if (tabs.get(R.id.tab_ui_news) != null) {
                    tabGroup.check(R.id.tab_ui_news);
                }
                return true;
            case 3011:
                // The link is read from the "url" entry of the message data.
                openLink(msg.getData().getString("url"));
                return true;
            default:
                return super.handleMessage2(msg);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TabAct.class);
        context.startActivity(intent);
    }
}
