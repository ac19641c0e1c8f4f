/*
 * Shows the user's saved news list in a recycler view and drives it through a presenter and model
 * pair. The public initView() finds the header, edit-bar and delete views, then calls the private
 * initView(View), which builds the adapter and hands it those views. Each onResume asks the
 * presenter for the list and records a page-open event. The result comes back through
 * returnNewsListData, which empties or replaces the adapter's contents.
 */
package com.veldavo.activity.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsCollectContract;
import com.veldavo.activity.ui.fragment.setting.model.NewsCollectModel;
import com.veldavo.activity.ui.fragment.setting.presenter.NewsCollectPresenter;
import com.veldavo.activity.ui.news.adapter.NewsCollectAdapter;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<NewsCollectPresenter, NewsCollectModel> implements NewsCollectContract.View, View.OnClickListener {


    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    Unbinder unbinder;
    private View mView;

    private RelativeLayout rlback;
    private TextView centerTitle_ohter;
    private ImageView centerTitle_ddgz;

    private TextView editLl;

    private RelativeLayout isedit_rl;
    private CheckBox checkbox_all;
    private TextView btn_del;
    /**
     * Backing list handed to the adapter at construction and cleared just before that, so a
     * rebuilt adapter starts from an empty list.
     */
    private List<NewsSummary> datas = new ArrayList<>();
    private NewsCollectAdapter newListAdapter;

    private void initView(View view) {

        irc.setLayoutManager(new LinearLayoutManager(this));

        datas.clear();

        // The adapter receives the select-all box, delete button, edit text and edit bar, so these
        // fields must already be looked up by initView() before this line runs, or it would get
        // nulls.
        newListAdapter = new NewsCollectAdapter(this, checkbox_all, btn_del, editLl, isedit_rl, datas);
        newListAdapter.setOnclickListen(new NewsCollectAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int data) {

            }
        });

        irc.setAdapter(newListAdapter);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {

        // An empty result clears the adapter instead of replacing its contents with an empty list,
        // for example after every saved item has been removed elsewhere.
        if (newsSummaries.size() == 0) {
            newListAdapter.clear();
        } else {
            newListAdapter.replaceAll(newsSummaries);
        }
    }

    @Override
    public void showEmptyTip() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setting_collect;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to the model, so the request made in onResume can
        // deliver its list back to returnNewsListData.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only at creation, so the list is refreshed whenever the
        // user comes back to this screen.
        mPresenter.getNewsListDataRequest();
        // The returned page record replaces pageInfo, tagged with the page code and this screen's
        // title.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "我的收藏页", null, null);
    }

    @Override
    public void initView() {
        irc = (IRecyclerView) findViewById(R.id.irc);


        rlback = (RelativeLayout) findViewById(R.id.rlback);

        isedit_rl = (RelativeLayout) findViewById(R.id.isedit_rl);

        centerTitle_ohter = (TextView) findViewById(R.id.centerTitle_ohter);
        centerTitle_ddgz = (ImageView) findViewById(R.id.centerTitle_ddgz);

        editLl = (TextView) findViewById(R.id.editLl);
        editLl.setVisibility(View.VISIBLE);
        editLl.setOnClickListener(this);

        checkbox_all = (CheckBox) findViewById(R.id.checkbox_all);

        btn_del = (TextView) findViewById(R.id.btn_del);

        rlback.setVisibility(View.VISIBLE);
        rlback.setOnClickListener(this);

        centerTitle_ohter.setVisibility(View.VISIBLE);
        centerTitle_ohter.setText("我的收藏");
        centerTitle_ddgz.setVisibility(View.GONE);


        // Runs last because the adapter needs the checkbox, delete button, edit text and edit bar
        // found above.
        initView(null);
    }

    @Override
    public void onClick(View v) {
        // Only the back header has a case here; it closes the current activity through AppManager.
        switch (v.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
