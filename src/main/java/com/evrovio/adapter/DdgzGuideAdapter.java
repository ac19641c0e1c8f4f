/*
 * Drives an auto-advancing image carousel. It sizes the carousel box and fills a
 * GuideSwitchScrollLayout with pages from a GuideViewAdapter built in refreshPage. It also keeps a
 * title and an "n/total" counter in step with the page shown. A background thread posts the page
 * index held in what to viewHandler, which moves the layout on the thread that created the
 * adapter. The thread then advances what and waits five seconds. Touches on the carousel clear
 * isContinue to pause posting. OnViewChange, registered with the page adapter, realigns the
 * counter and what with the page that is now shown.
 */
package com.evrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.evrovio.entity.News;
import com.evrovio.view.GuideSwitchScrollLayout;
import com.evrovio.view.OnViewChangeListener;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DdgzGuideAdapter implements OnViewChangeListener {

	private GuideSwitchScrollLayout mGuideSwitchScrollLayout;

	private GuideViewAdapter guideViewAdapter;
	private TextView titleTextView;
	private TextView flagTextView;

	private int mViewCount;
	private int mCurSel = 0;

	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ArrayList<News> infoArrayList;

	private View baseView;

	/**
	 * Index of the next page to post. It is shared between the scroll thread and OnViewChange, so
	 * it is held in an AtomicInteger.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared while the user touches the carousel; volatile so the scroll thread sees each change.
	 */
	private volatile boolean isContinue = true;

	public DdgzGuideAdapter(Context mContext, View baseView,
			PullToRefreshTchListView mPullToRefreshListView,
			ImageLoader imageLoader, DisplayImageOptions options) {
		this.mContext = mContext;
		this.baseView = baseView;
		this.imageLoader = imageLoader;
		this.options = options;
		RelativeLayout guideRelativeLayout = (RelativeLayout) this.baseView
				.findViewById(R.id.guide_item);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		mGuideSwitchScrollLayout = (GuideSwitchScrollLayout) this.baseView
				.findViewById(R.id.ScrollLayout);
		titleTextView = (TextView) this.baseView.findViewById(R.id.guide_title);
		flagTextView = (TextView) this.baseView.findViewById(R.id.guide_flag);

		// The box is the full screen width, with a height of 60% of that width; for example, 1080
		// px wide gives 648 px tall.
		guideRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels,
				(int) (dm.widthPixels * 0.6F)));

		mGuideSwitchScrollLayout
				.setPullToRefreshListView(mPullToRefreshListView);

		// These texts are overwritten by setData once refreshPage loads pages.
		titleTextView.setText("测试");
		flagTextView.setText("1/3");

		// 自动滚动线程: it ends once a newer adapter drives the carousel or the screen is destroyed.
		mGuideSwitchScrollLayout.setTag(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop ends when the layout's tag refers to another adapter or the activity is
				// destroyed. Each pass posts the current index, then whatOption advances it and
				// sleeps.
				while (mGuideSwitchScrollLayout.getTag() == DdgzGuideAdapter.this
						&& !((Activity) mContext).isDestroyed()) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				}
			}

		}).start();

	}

	public void setGuideViewAdapter(GuideViewAdapter guideViewAdapter) {
		this.guideViewAdapter = guideViewAdapter;
	}

	private void whatOption() {
		what.incrementAndGet();
		// Wraps after the last page: with three pages, 2 becomes 3 and is then reset to 0. Before
		// refreshPage, mViewCount is 0, so what stays at 0.
		if (what.get() > (mViewCount - 1)) {
			what.set(0);
		}
		try {
			// The sleep sets the five-second gap between automatic page changes. An interrupt only
			// ends the wait early.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Built during construction with the no-argument constructor, so it runs on the constructing
	 * thread's looper. msg.what carries the page index.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mGuideSwitchScrollLayout.setCurrentItem(msg.what);
			// handler自带方法实现定时器
			super.handleMessage(msg);
		}
	};

	public void refreshPage(ArrayList<News> infoArrayList) {
		this.infoArrayList = infoArrayList;
		// A new page adapter is built on each refresh, and the old pages are removed before any
		// new ones are added.
		guideViewAdapter = new GuideViewAdapter(mContext, imageLoader, options);
		guideViewAdapter.setNews(infoArrayList);
		mGuideSwitchScrollLayout.removeAllViews();
		// With an empty list nothing is attached, and mViewCount keeps its previous value.
		if ((null != guideViewAdapter && guideViewAdapter.getCount() > 0)) {
			mViewCount = guideViewAdapter.getCount();
			mCurSel = 0;
			setData(mCurSel);
			guideViewAdapter.setOnViewChangeListener(this);

			mGuideSwitchScrollLayout.setAdapter(guideViewAdapter);

			mGuideSwitchScrollLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Down and move pause auto-scroll, while up and any other action resume it.
					// Returning false leaves the event to the layout, so swiping still works.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isContinue = false;
						break;
					case MotionEvent.ACTION_UP:
						isContinue = true;
						break;
					case MotionEvent.ACTION_MOVE:
						isContinue = false;
						break;
					default:
						isContinue = true;
						break;
					}
					return false;
				}

			});
		}
	}

	// 切换当前页并刷新标题与页码
	private void setCurPoint(int index) {
		// Indexes out of range and the page already shown are ignored.
		if (index < 0 || index > mViewCount - 1 || mCurSel == index) {
			return;
		}

		if (index == mViewCount - 1) {
		}

		mCurSel = index;

		setData(mCurSel);

	}

	private void setData(int position) {
		if (infoArrayList != null) {
			News entity = infoArrayList.get(position);
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(entity.getTitle());

			flagTextView.setVisibility(View.VISIBLE);
			// The counter is one-based: page 0 of 3 reads "1/3".
			flagTextView.setText((mCurSel + 1) + "/" + mViewCount);
		}
	}

	// 页面切换后同步当前页与自动滚动位置
	@Override
	public void OnViewChange(int view, View paramView) {
		setCurPoint(view);
		// The next automatic post then targets the page now shown, and advancing continues from
		// there.
		what.getAndSet(view);
	}
}
