/*
 * A ListView with a pull-down header and a load-more footer. Tracking is marked by mStartY being
 * non-negative, and a running refresh by mRefreshing. onTouchEvent reveals the header through its
 * top padding and calls onPullRefresh when released past the header's height. onScrollStateChanged
 * asks for the next page when the footer is visible, and callers end each request with
 * onRefreshComplete or onLoadMoreComplete.
 */
package com.evrovio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvavik.activity.R;

/**
 * 收藏列表的下拉刷新、上拉加载更多ListView: one header row (item positions are shifted by one)
 * that shows while pulled down, and a footer that asks for the next page when the list is
 * scrolled to its end.
 */
public class SpinPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		/** 下拉刷新 */
		public void onPullRefresh();

		/** 上拉加载更多 */
		public void onFooterRefresh();
	}

	private View mHeaderView;
	private TextView mTipsText;
	private int mHeaderHeight;
	/**
	 * -1 means no gesture is tracked; a press while the header row is on screen stores its y here.
	 */
	private int mStartY = -1;
	private boolean mRefreshing = false;
	private boolean mLoadingMore = false;
	private OnRefreshListener mRefreshListener;

	public SpinPullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public SpinPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		mTipsText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		setHeaderPadding(-mHeaderHeight);
		addHeaderView(mHeaderView, null, false);
		addFooterView(inflater.inflate(R.layout.pull_to_refresh_footer, this, false), null, false);
		// The list is its own scroll listener. setOnScrollListener is not overridden here, so a
		// listener set from outside replaces this one and footer loading stops.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount() includes the header and footer, so > 2 needs at least one data row, and the
		// last visible position is then the footer. Skipped while a pull refresh runs.
		if (scrollState == SCROLL_STATE_IDLE && !mLoadingMore && !mRefreshing && mRefreshListener != null
				&& getCount() > 2 && getLastVisiblePosition() == getCount() - 1) {
			mLoadingMore = true;
			mRefreshListener.onFooterRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = getFirstVisiblePosition() == 0 ? (int) ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mStartY >= 0 && !mRefreshing) {
				// Example with a 60px header: a 90px drag gives pull 30 and padding -30. A drag of
				// 180px or more caps pull at 60, gives padding 0 and switches the tip to 松开刷新.
				// Upward drags give padding below -60, keeping the header hidden.
				int pull = ((int) ev.getY() - mStartY) / 3;
				setHeaderPadding(Math.min(pull, mHeaderHeight) - mHeaderHeight);
				mTipsText.setText(pull >= mHeaderHeight ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The threshold is checked again from the release position, not the last move, with
			// the same divide-by-three rule.
			if (mStartY >= 0 && !mRefreshing && ((int) ev.getY() - mStartY) / 3 >= mHeaderHeight) {
				mRefreshing = true;
				setHeaderPadding(0);
				mTipsText.setText("正在刷新...");
				if (mRefreshListener != null) {
					mRefreshListener.onPullRefresh();
				}
			} else if (!mRefreshing) {
				setHeaderPadding(-mHeaderHeight);
			}
			mStartY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mTipsText.setText("下拉刷新");
		setHeaderPadding(-mHeaderHeight);
	}

	public void onLoadMoreComplete() {
		mLoadingMore = false;
	}

	private void setHeaderPadding(int top) {
		mHeaderView.setPadding(mHeaderView.getPaddingLeft(), top, mHeaderView.getPaddingRight(),
				mHeaderView.getPaddingBottom());
	}
}
