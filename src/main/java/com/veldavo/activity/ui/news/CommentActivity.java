/*
 * Shows the comment page for one news article: it binds the list, loading tip and comment box,
 * links them to a presenter and model, and opens a message popup when the comment box is tapped.
 * The back label closes the activity through AppManager, and each resume reports the page to
 * StatiUtil. The list, refresh, load-more and loading callbacks have empty bodies, so nothing here
 * fills the list.
 */
package com.veldavo.activity.ui.news;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsCommentContract;
import com.veldavo.activity.ui.news.model.NewsCommentModel;
import com.veldavo.activity.ui.news.presenter.NewsCommentPresenter;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.evrovio.entity.News;
import com.evrovio.view.ReadMsgPopup;

import java.util.List;

public class CommentActivity extends BaseActivity<NewsCommentPresenter, NewsCommentModel>
        implements NewsCommentContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.backtv)
    TextView mBacktv;
    @BindView(R.id.comment_edit)
    EditText mCommentEdit;
    /**
     * Replaced by a new popup on every tap of the comment box, so it only ever holds the latest
     * one.
     */
    private ReadMsgPopup menuWindow;// 写消息弹出窗口

    @Override
    public int getLayout() {
        return R.layout.fragment_news_commmentpage;
    }

    @Override
    public void initPresenter() {
        // Links this activity, as the contract's view, and the model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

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

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @OnClick({R.id.backtv, R.id.comment_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backtv:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.comment_edit:
                // The popup gets the id and catid of the article this page was opened for.
                NewsSummary mNews = (NewsSummary) getIntent().getBundleExtra("bundle").get("NewsEntity");
                News news = new News();
                news.setId(mNews.getId());
                news.setCatid(mNews.getCatid());
                menuWindow = new ReadMsgPopup(this, news);
                //显示窗口
                menuWindow.showAtLocation((View) this.findViewById(R.id.comment_edit),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                // Raises the soft keyboard once the popup is showing, so the user can type
                // straight away.
                menuWindow.openKeyboard();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The returned record replaces pageInfo, which then feeds the next openPage call;
        // NewsChannelActivity passes the same code with a different page name.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "新闻评论页", null, null);
    }
}
