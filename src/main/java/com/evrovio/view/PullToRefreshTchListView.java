/*
 * A ListView with a pull-down header and a load-more footer, driven by touch and scroll callbacks.
 * onTouchEvent measures how far the finger has moved down since the list was at its top. It moves
 * mState through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING with setState, and the
 * header's top padding shows how far it is revealed. onScrollStateChanged calls onFooterRefresh
 * when the footer is in view and the list is at rest, but not while a pull refresh runs. Each
 * request stays open until the caller reports back with onRefreshComplete or onLoadMoreComplete.
 */
package com.evrovio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvavik.activity.R;

/**
 * 下拉刷新、上拉加载更多的ListView: a pull-to-refresh header (one header row, so item positions
 * are shifted by one) and a "load more" footer that asks for the next page when the list is
 * scrolled to its end. A scroll listener set from outside is chained, not replaced.
 */
public class PullToRefreshTchListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Both callbacks are made from inside touch or scroll handling, so they run on the UI thread.
	 */
	public interface OnRefreshListener {
		/** 下拉刷新 */
		public void onPullRefresh();

		/** 上拉加载更多 */
		public void onFooterRefresh();
	}

	/**
	 * Header states: REFRESHING is reached only by releasing past the threshold or by
	 * prepareForLoad, and setState(DONE) is the only way back.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** the pull distance is divided by this, so the header follows the finger at a third */
	private static final int RATIO = 3;

	private View mHeaderView;
	private ImageView mArrowImage;
	private ProgressBar mProgressBar;
	private TextView mTipsText;
	private TextView mUpdatedText;
	private View mFooterView;
	/**
	 * The header's natural height, measured once in init. It is both the hidden offset (top
	 * padding -mHeaderHeight) and the pull distance needed to arm a refresh.
	 */
	private int mHeaderHeight;
	private int mState = DONE;
	/**
	 * True while a gesture that began at, or reached, the list's top is tracked; mStartY is the
	 * finger's y at that moment.
	 */
	private boolean mRecording = false;
	private int mStartY;
	/**
	 * Set when onFooterRefresh fires and cleared only by onLoadMoreComplete, so the footer asks
	 * once per page.
	 */
	private boolean mLoadingMore = false;
	private OnRefreshListener mRefreshListener;
	private AbsListView.OnScrollListener mScrollListener;

	public PullToRefreshTchListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshTchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		mArrowImage = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mTipsText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mUpdatedText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
		// The header is not laid out yet, so it is measured with UNSPECIFIED specs to get the
		// height its layout wants.
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		// A top padding of minus its own height pushes the header's content above the list's top
		// edge, so it takes no visible room until pulled.
		setHeaderPadding(-mHeaderHeight);
		// Added as not selectable. It is position 0 and, with the footer, adds two to getCount().
		addHeaderView(mHeaderView, null, false);
		mFooterView = inflater.inflate(R.layout.pull_to_refresh_footer, this, false);
		addFooterView(mFooterView, null, false);
		// super is needed because this class's setOnScrollListener only stores an outside
		// listener; calling it here would leave ListView with no scroll listener and no footer
		// loading.
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	/**
	 * An outside listener is stored and called first from both scroll callbacks, so footer loading
	 * keeps working whatever the host sets.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		mScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		// the user scrolled to the footer: ask for the next page, once until onLoadMoreComplete
		if (scrollState == SCROLL_STATE_IDLE && !mLoadingMore && mState != REFRESHING
				&& mRefreshListener != null && getCount() > 2
				&& getLastVisiblePosition() == getCount() - 1) {
			// getCount() counts the header and footer, so > 2 means at least one data row. With 10
			// rows getCount() is 12 and the footer sits at position 11, which must be the last
			// visible one.
			mLoadingMore = true;
			mRefreshListener.onFooterRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Only the header is updated here. The event always goes on to ListView, so scrolling and item
	 * clicks keep working.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press while the first row, the header, is on screen starts tracking.
			if (getFirstVisiblePosition() == 0 && !mRecording) {
				mRecording = true;
				mStartY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			// A drag that began lower in the list starts tracking once the list has scrolled to
			// its top, using the current y as the origin.
			if (!mRecording && getFirstVisiblePosition() == 0) {
				mRecording = true;
				mStartY = y;
			}
			if (mRecording && mState != REFRESHING) {
				// Example with a 60px header: a 150px drag gives pull 50, PULL_TO_REFRESH and
				// padding -10. A 180px drag gives pull 60, RELEASE_TO_REFRESH and padding 0.
				// Longer drags make the padding positive and the header grows taller.
				int pull = (y - mStartY) / RATIO;
				if (pull > 0) {
					setState(pull >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					setHeaderPadding(pull - mHeaderHeight);
				} else if (mState != DONE) {
					setState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release or a cancelled gesture past the threshold starts the refresh; below it the
			// header is hidden. With no listener set, the header stays in REFRESHING until
			// onRefreshComplete.
			if (mState == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				if (mRefreshListener != null) {
					mRefreshListener.onPullRefresh();
				}
			} else if (mState == PULL_TO_REFRESH) {
				setState(DONE);
			}
			// Tracking ends with every gesture, so the next one needs the list at its top again.
			mRecording = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Shows the header as if refreshing, before a load started from code.
	 */
	public void prepareForLoad() {
		// Sets REFRESHING without calling onPullRefresh, so the caller starts its own load and
		// ends it with onRefreshComplete.
		setState(REFRESHING);
	}

	public void onRefreshComplete() {
		setState(DONE);
	}

	/**
	 * A null time leaves the earlier 最近更新 text and its visibility unchanged.
	 */
	public void onRefreshComplete(String lastUpdated) {
		if (lastUpdated != null) {
			mUpdatedText.setText("最近更新:" + lastUpdated);
			mUpdatedText.setVisibility(View.VISIBLE);
		}
		onRefreshComplete();
	}

	public void onLoadMoreComplete() {
		// Re-enables the footer request; without this call no further onFooterRefresh is made.
		mLoadingMore = false;
	}

	/**
	 * Only DONE and REFRESHING set the padding and swap the arrow and progress bar. The two pull
	 * states change just the tip text, because onTouchEvent sets their padding.
	 */
	private void setState(int state) {
		mState = state;
		switch (state) {
		case DONE:
			setHeaderPadding(-mHeaderHeight);
			mProgressBar.setVisibility(View.GONE);
			mArrowImage.setVisibility(View.VISIBLE);
			mTipsText.setText("下拉刷新");
			break;
		case PULL_TO_REFRESH:
			mTipsText.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			mTipsText.setText("松开刷新");
			break;
		case REFRESHING:
			setHeaderPadding(0);
			mProgressBar.setVisibility(View.VISIBLE);
			mArrowImage.setVisibility(View.GONE);
			mTipsText.setText("正在刷新...");
			break;
		}
	}

	/**
	 * Only the top padding changes; the other three sides keep their current values.
	 */
	private void setHeaderPadding(int top) {
		mHeaderView.setPadding(mHeaderView.getPaddingLeft(), top, mHeaderView.getPaddingRight(),
				mHeaderView.getPaddingBottom());
	}
}
