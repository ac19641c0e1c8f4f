/*
 * Feedback screen with a text box and a send button. initView() finds the views and then
 * initData() wires the listeners. A text watcher switches the button between clickable and
 * unclickable states, each with its own background, as the text length moves between zero and
 * non-zero. Pressing the button clears the box and shows a thank-you toast, and the back header
 * closes the activity. Each resume records a page-open event.
 */
package com.veldavo.activity.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.ui.fragment.setting.FeedBackFragment;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.wm.StatiUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlback;
    // 意见反馈
    private Button feedback_button;
    private EditText feedback_content;

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public int getLayout() {
        return R.layout.fragment_setting_feedback;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        rlback = (RelativeLayout) findViewById(R.id.rlback);
        rlback.setVisibility(View.VISIBLE);
        rlback.setOnClickListener(this);

        feedback_button = (Button) findViewById(R.id.feedback_button);
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        // Must follow the lookups, since initData attaches listeners to feedback_button and
        // feedback_content.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_button:
                // Clearing the text fires the watcher with length 0, which turns the button back
                // to its unclickable, normal-background state.
                feedback_content.setText("");
                showShortToast("感谢您的参与！");
                break;
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void initData() {
        feedback_button.setOnClickListener(FeedbackActivity.this);
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Lg.e(FeedBackFragment.class,"onTextChanged"+s.length());
                // For example, typing one character gives length 1 and enables the button, and
                // deleting it gives 0 and disables it again. Both clickable and focusable are
                // switched together with the background.
                if (s.length() > 0) {
                    feedback_button.setFocusable(true);
                    feedback_button.setClickable(true);
                    feedback_button.setBackgroundResource(R.drawable.bg_feedbackbutton_focused);
                } else {
                    feedback_button.setFocusable(false);
                    feedback_button.setClickable(false);
                    feedback_button.setBackgroundResource(R.drawable.bg_feedbackbutton_normal);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records the page open on each resume under the same page code as the other settings
        // screens, with this screen's title.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "意见反馈页", null, null);
    }
}
