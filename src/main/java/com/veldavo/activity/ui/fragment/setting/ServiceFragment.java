/*
 * Builds the service page: it inflates its layout, binds views and click handling through
 * ButterKnife, and shows a text title in the shared title bar in place of the image title. Each of
 * the five service buttons goes through onViewClicked. Four of them open WebViewActivity with a
 * fixed URL and a display name, and the fifth opens WarningActivity. onCreateView creates the
 * binding and onDestroyView releases it, so views and listeners live only between those two calls.
 * Each onResume logs a page-open event through StatiUtil and keeps the returned record in
 * pageInfo.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.ui.setting.WarningActivity;
import com.veldavo.activity.ui.setting.WebViewActivity;
import com.veldavo.activity.utils.wm.StatiUtil;

/**
 * 服务
 */
public class ServiceFragment extends BaseFragment {
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.centerTitle_ddgz)
    ImageView mCenterTitleDdgz;
    @BindView(R.id.search_click)
    RelativeLayout mSearchClick;
    @BindView(R.id.editLl)
    TextView mEditLl;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.serve_dy)
    ImageButton mServeDy;
    @BindView(R.id.serve_tianqi)
    ImageButton mServeTianqi;
    @BindView(R.id.serve_weiz)
    ImageButton mServeWeiz;
    @BindView(R.id.serve_yujing)
    ImageButton mServeYujing;
    @BindView(R.id.serve_kd)
    ImageButton mServeKd;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding it clears every bound field and
     * removes the five click listeners.
     */
    Unbinder unbinder;

    /**
     * The category goes into the arguments under "categorykey", so it is restored with the
     * fragment when the system recreates it.
     */
    public static ServiceFragment newInstance(CategoriesBean CategoriesBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", CategoriesBean);
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_setting_service, null);
        // Fills every @BindView field from mView and routes clicks on the five service buttons to
        // onViewClicked.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The title bar holds both a text title and an image title; this page shows the text one
        // and hides the other.
        mCenterTitleOhter.setVisibility(View.VISIBLE);
        mCenterTitleDdgz.setVisibility(View.GONE);
        mCenterTitleOhter.setText("服务");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields; a second unbind without a new bind throws
        // IllegalStateException from the binding class.
        unbinder.unbind();
    }

    /**
     * The target page reads its URL from the "WebUrl" extra and its title from "WebName"; the
     * "bundle" extra is an empty Bundle. The activity class is resolved against getActivity(), but
     * the start goes through mContext.
     */
    private void goWebViewPage(String WebUrl ,String WebName) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        intent.putExtra("bundle", mBundle);
        intent.putExtra("WebUrl", WebUrl);
        intent.putExtra("WebName", WebName);
        intent.setClass(getActivity(), WebViewActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the warning page with no extras.
     */
    private void goYJPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WarningActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * One handler serves all five buttons and branches on the clicked view's id. For example, a
     * tap on serve_weiz opens the web page titled "违章", while serve_yujing opens WarningActivity
     * instead of a web page.
     */
    @OnClick({R.id.serve_dy, R.id.serve_tianqi, R.id.serve_yujing, R.id.serve_weiz, R.id.serve_kd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.serve_tianqi:
                goWebViewPage("http://tq.360.cn","天气");
                break;
            case R.id.serve_yujing:
                goYJPage();
                break;
            case R.id.serve_weiz:
                goWebViewPage("http://gz.122.gov.cn","违章");
                break;
            case R.id.serve_kd:
                goWebViewPage("http://m.kuaidi100.com","快递");
                break;
            case R.id.serve_dy:
                goWebViewPage("https://mdianying.baidu.com/","电影");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageInfo is replaced on every resume by what openPage returns, passing the page code and
        // the page name "服务页面".
        pageInfo = StatiUtil.openPage(pageInfo,null,"A0010","服务页面",null,null);

    }
}
