/*
 * Presents a feedback form whose submit button can only be clicked while the text box holds text.
 * initData, called from onCreateView after inflation, finds the button and text box and attaches
 * the click handler and a text watcher. Submitting empties the text box and shows a thank-you
 * toast; emptying the box fires the watcher again, which returns the button to its disabled look.
 * onResume reports the page through StatiUtil.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.wm.StatiUtil;

public class FeedBackFragment extends BaseFragment implements View.OnClickListener {
    private View    currentView;
    private Button  mCommitBtn;
    private EditText mContentEt;

    /**
     * 实例化
     */
    public static FeedBackFragment newInstance(CategoriesBean extra) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey",extra);
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        currentView=inflater.inflate(R.layout.fragment_setting_feedback,null);
        // Must run after inflation because it looks up its views inside currentView.
        initData();
        return currentView;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        getTopFragment();
        pop();
        return true;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_button://点击提交
                // Setting empty text fires onTextChanged with length 0, which makes the button
                // unclickable again until new text is typed.
                mContentEt.setText("");
                Toast.makeText(getActivity(),"感谢您的参与",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void initData() {
        mCommitBtn = (Button) currentView.findViewById(R.id.feedback_button);
        mCommitBtn.setOnClickListener(this);
        mContentEt = (EditText) currentView.findViewById(R.id.feedback_content);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Lg.e(FeedBackFragment.class, "onTextChanged" + s.length());
                // Any character, even a single space, counts as content and enables the button;
                // only a length of 0 disables it.
                if (s.length() > 0) {
                    mCommitBtn.setFocusable(true);
                    mCommitBtn.setClickable(true);
                    mCommitBtn.setBackgroundResource(R.drawable.bg_feedbackbutton_focused);
                } else {
                    mCommitBtn.setFocusable(false);
                    mCommitBtn.setClickable(false);
                    // Turning clickable off is what stops onClick from running; the background
                    // change only alters the look.
                    mCommitBtn.setBackgroundResource(R.drawable.bg_feedbackbutton_normal);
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
        // Passes the previous pageInfo to openPage and keeps the returned value in the inherited
        // field.
        pageInfo = StatiUtil.openPage(pageInfo, null,"A0010","意见反馈页",null, null);
    }
}
