/*
 * A ListView with a pull-down refresh header and a load-more footer that starts on a tap or on
 * scrolling. onTouchEvent grows the header while a finger drags down at the top of the list and,
 * on release, either starts a refresh or collapses the header. Each start sets refreshing or
 * loadingMore and calls the listener, and the owner clears the flag with stopRefresh or
 * stopLoadMore. The footer is added on the first setAdapter rather than at construction.
 */
package com.calvavik.activity.View.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh (drag the top of the list down and let go) and load-more (tap the
 * footer, or scroll to it). The listener starts the load; the owner ends it with stopRefresh or
 * stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // 下拉距离的阻尼
    private static final float OFFSET_RADIO = 1.8f;

    private OnXListViewListener listener;

    private LinearLayout headerView;
    private TextView headerText;
    private TextView footerView;
    private boolean footerAdded = false;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private float lastY = -1;
    private int refreshHeight;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 50 dp in pixels: at density 2 the refresh threshold is 100 px.
        refreshHeight = (int) (50 * density);

        headerView = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        // The header text starts at height 0, so the header is hidden; setHeaderHeight shows it by
        // changing this height.
        headerView.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so taps on the header are not item clicks.
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerView.setText("查看更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        // Makes this view its own scroll listener so that onScrollStateChanged can trigger
        // load-more.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部放在最后, 所以在设置数据时才加入
        if (!footerAdded) {
            // Set first so that a later setAdapter does not add the footer a second time.
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // A refresh in progress keeps its header until stopRefresh.
        if (!enable && !refreshing) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Also clears a load in progress, so the next load can start without a stopLoadMore.
        loadingMore = false;
        footerView.setText("查看更多");
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setFootBGColor(int color) {
        footerView.setBackgroundColor(color);
    }

    public void setHeadtBGColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the refreshing header and calls onRefresh, whether pulling is enabled or not.
     */
    public void startRefresh() {
        refreshing = true;
        headerText.setText("正在加载...");
        setHeaderHeight(refreshHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText("查看更多");
    }

    private void startLoadMore() {
        // One load at a time, and none while a refresh runs.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // Clamped at 0, so an upward drag can shrink the header but cannot give it a negative
        // height.
        params.height = Math.max(0, height);
        headerText.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 means no position is known, as after a release; the first event then sets it, so the
        // first move gives a delta of 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Damped: a 90 px drag adds 90 / 1.8 = 50 px of header.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    headerText.setText(getHeaderHeight() >= refreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Holds the list at its first row while the header changes height.
                    setSelection(0);
                }
                break;
            default:
                // Reached by ACTION_UP, ACTION_CANCEL and every other action, and each of them
                // ends the drag.
                lastY = -1;
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
                    // At density 2, a header of 100 px or more starts a refresh; anything less
                    // springs back to 0.
                    if (getHeaderHeight() >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部时加载更多
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getFirstVisiblePosition() > 0) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
