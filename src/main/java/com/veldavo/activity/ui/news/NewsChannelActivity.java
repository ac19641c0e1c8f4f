/*
 * Lets the user manage news channels in two five-column grids: the channels they have and further
 * channels. initView asks the presenter to load the channels, and returnMineNewsChannels and
 * returnMoreNewsChannels each build one grid's adapter from the list they receive. Tapping a
 * channel moves it to the end of the other grid and sends both updated lists to the presenter. A
 * CHANNEL_SWAP event carrying from and to positions sends the first grid's list and those
 * positions to the presenter for reordering.
 */
package com.veldavo.activity.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.base.contract.NewsChannelsContract;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.ui.fragment.news.model.NewschannelModel;
import com.veldavo.activity.ui.fragment.news.presenter.NewsChannelPresenter;
import com.veldavo.activity.ui.news.adapter.ChannelAdapter;
import com.veldavo.activity.ui.news.event.ChannelItemMoveEvent;
import com.veldavo.activity.utils.wm.StatiUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Desc:频道管理页面
 */

public class NewsChannelActivity extends BaseActivity<NewsChannelPresenter, NewschannelModel>
        implements NewsChannelsContract.View {

    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.news_channel_mine_rv)
    RecyclerView newsChannelMineRv;
    @BindView(R.id.news_channel_more_rv)
    RecyclerView newsChannelMoreRv;

    /**
     * Created only when the matching list is delivered; the tap listeners and the swap handler use
     * both adapters, so both lists must have arrived before any of them runs.
     */
    private ChannelAdapter channelAdapterMine;
    private ChannelAdapter channelAdapterMore;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Subscribes through mRxManager to events named CHANNEL_SWAP; a null event is skipped.
        mRxManager.on("CHANNEL_SWAP", new Action1<ChannelItemMoveEvent>() {
            @Override
            public void call(ChannelItemMoveEvent channelItemMoveEvent) {
                if (channelItemMoveEvent != null) {
                    // getAll must return an ArrayList or this cast throws; the same holds for the
                    // casts in the tap listeners.
                    mPresenter.onItemSwap((ArrayList<CategoriesBean>) channelAdapterMine.getAll(),
                            channelItemMoveEvent.getFromPosition(), channelItemMoveEvent.getToPosition());
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_news_channel;
    }

    /**
     * Starts this page with no extras, since nothing here reads from the intent.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, NewsChannelActivity.class);
        context.startActivity(intent);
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
    public void returnMineNewsChannels(List<CategoriesBean> newsChannelsMine) {
        channelAdapterMine = new ChannelAdapter(mContext, R.layout.item_news_channel);
        // Both grids use five columns scrolling vertically, and replaceAll fills each adapter
        // after it is attached.
        newsChannelMineRv.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        //设置item动画
        newsChannelMineRv.setItemAnimator(new DefaultItemAnimator());
        newsChannelMineRv.setAdapter(channelAdapterMine);
        channelAdapterMine.replaceAll(newsChannelsMine);
        channelAdapterMine.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CategoriesBean newsChannel = channelAdapterMine.get(position);
                // The item is read from this grid before it is removed, so for a grid [A, B, C]
                // tapping position 1 appends B to the other grid and leaves [A, C] here.
                channelAdapterMore.add(newsChannel);
                channelAdapterMine.removeAt(position);
                // The presenter gets both full lists after every move, not just the moved channel.
                mPresenter.onItemAddOrRemove((ArrayList<CategoriesBean>) channelAdapterMine.getAll(),
                        (ArrayList<CategoriesBean>) channelAdapterMore.getAll());
            }
        });
    }

    @Override
    public void returnMoreNewsChannels(List<CategoriesBean> newsChannelsMore) {
        channelAdapterMore = new ChannelAdapter(mContext, R.layout.item_news_channel);
        newsChannelMoreRv.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        //设置item动画
        newsChannelMoreRv.setItemAnimator(new DefaultItemAnimator());
        newsChannelMoreRv.setAdapter(channelAdapterMore);
        channelAdapterMore.replaceAll(newsChannelsMore);
        channelAdapterMore.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Mirror of the listener above: for a second grid [X, Y], a tap on position 0
                // appends X to the first grid and leaves [Y].
                CategoriesBean newsChannel = channelAdapterMore.get(position);
                channelAdapterMine.add(newsChannel);
                channelAdapterMore.removeAt(position);
                mPresenter.onItemAddOrRemove((ArrayList<CategoriesBean>) channelAdapterMine.getAll(),
                        (ArrayList<CategoriesBean>) channelAdapterMore.getAll());
            }
        });
    }


    /**
     * Only rlback has a case; clicks on the two grids fall through and do nothing, since item taps
     * go to the adapters' listeners.
     */
    @OnClick({R.id.rlback, R.id.news_channel_mine_rv, R.id.news_channel_more_rv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Shows the back control, then asks the presenter to load the channels.
        mRlback.setVisibility(View.VISIBLE);
        mPresenter.loadChannelsRequest();

    }

    @Override
    public void onResume() {
        super.onResume();
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "新闻频道页", null, null);
    }
}
