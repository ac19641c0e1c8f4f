/*
 * Lets the user pick one of six text sizes, marks the choice with a check image and saves it in
 * the config store under "SDK_TEXT_SIZE". onCreate reads the saved value, using 60 when it is
 * unset, and shows the matching check. Each of the six click handlers passes an index to
 * selectTextSize, which moves the check and writes the new value. Indices 0 to 5 map to stored
 * values 150, 120, 90, 60, 30 and 0, and the read path turns each of those back into the same
 * check.
 */
package com.calvavik.activity.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.core.ConfigManager;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TextSizeSettingAct extends BaseAct {
    private static final String TAG7 = "TextSizeSettingAct";
    @ViewInject(R.id.text_size_setting_s_check)
    private ImageView sCheck;
    @ViewInject(R.id.text_size_setting_ss_check)
    private ImageView ssCheck;
    @ViewInject(R.id.text_size_setting_lll_check)
    private ImageView lllCheck;
    @ViewInject(R.id.text_size_setting_ll_check)
    private ImageView llCheck;
    @ViewInject(R.id.text_size_setting_l_check)
    private ImageView lCheck;
    @ViewInject(R.id.text_size_setting_m_check)
    private ImageView mCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_size_setting_ui);
        // Binds the @ViewInject fields and @Event click handlers to views of the layout set just
        // above, so it must come after setContentView.
        x.view().inject(this);

        getHeaderViews().titleView.setText("字体大小");


        // Any stored value outside 0 to 164 gives a quotient that no case below matches, so every
        // check stays hidden.
        int textSize = ConfigManager.getInstance().getStore().getInt("SDK_TEXT_SIZE", 60);

        // All checks start hidden so that at most one is visible after the switch.
        ssCheck.setVisibility(View.GONE);
        sCheck.setVisibility(View.GONE);
        mCheck.setVisibility(View.GONE);
        lCheck.setVisibility(View.GONE);
        llCheck.setVisibility(View.GONE);
        lllCheck.setVisibility(View.GONE);

        // Stored sizes are multiples of 30, so size / 15 picks the matching check mark
        switch (textSize / 15) {
            case 0: {
                ssCheck.setVisibility(View.VISIBLE);
            }
            break;
            case 1:
            case 2: {
                sCheck.setVisibility(View.VISIBLE);
            }
            break;
            // Worked example: the default 60 gives 60 / 15 = 4, which shows mCheck, the same mark
            // check_m sets by storing (5 - 3) * 30 = 60.
            case 3:
            case 4: {
                mCheck.setVisibility(View.VISIBLE);
            }
            break;
            case 5:
            case 6: {
                lCheck.setVisibility(View.VISIBLE);
            }
            break;
            case 7:
            case 8: {
                llCheck.setVisibility(View.VISIBLE);
            }
            break;
            case 9:
            case 10: {
                lllCheck.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.text_size_setting_lll)
    private void check_lll(View v) {
        selectTextSize(0);
    }

    @Event(type = View.OnClickListener.class, value = R.id.text_size_setting_ll)
    private void check_ll(View v) {
        selectTextSize(1);
    }

    @Event(type = View.OnClickListener.class, value = R.id.text_size_setting_l)
    private void check_l(View v) {
        selectTextSize(2);
    }

    @Event(type = View.OnClickListener.class, value = R.id.text_size_setting_m)
    private void check_m(View v) {
        selectTextSize(3);
    }

    @Event(type = View.OnClickListener.class, value = R.id.text_size_setting_s)
    private void check_s(View v) {
        selectTextSize(4);
    }

    @Event(type = View.OnClickListener.class, value = R.id.text_size_setting_ss)
    private void check_ss(View v) {
        selectTextSize(5);
    }

    /**
     * The list order matches the indices passed by the click handlers, with 0 for lll and 5 for
     * ss, so list position i is the check for index i; the loop shows that one and hides the other
     * five.
     */
    private void selectTextSize(int index) {
        ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();
        imageViewList.add(lllCheck);
        imageViewList.add(llCheck);
        imageViewList.add(lCheck);
        imageViewList.add(mCheck);
        imageViewList.add(sCheck);
        imageViewList.add(ssCheck);

        for (int i = 0; i < 6; i++) {
            if (index != i) {
                imageViewList.get(i).setVisibility(View.GONE);
            } else {
                imageViewList.get(i).setVisibility(View.VISIBLE);
            }
        }

        // Stores (5 - index) * 30, so lll at index 0 saves 150 and ss at index 5 saves 0; for
        // example check_l passes 2 and saves 90.
        ConfigManager.getInstance().getStore().put("SDK_TEXT_SIZE", Integer.valueOf((5 - index) * 30));
    }

    /**
     * Opens this screen from the given context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TextSizeSettingAct.class);
        context.startActivity(intent);
    }
}
