/*
 * Shows the start adverts from the intent as a paged slideshow before MainActivity. The count
 * comes from "AdvNum" and the Advert list from "AdvContent". mNext advances one page every
 * PAGE_MILLIS and leaves on the last page, while the skip button leaves at once; goMain makes sure
 * MainActivity starts only once.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovio.entity.Advert;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * 启动广告: pages through the start adverts (extras "AdvNum" and "AdvContent"), one every few
 * seconds, then opens MainActivity; the skip button opens it at once.
 */
public class GuideAdvertActivity extends Activity {

	/**
	 * Time each advert stays on screen, in milliseconds.
	 */
	private static final long PAGE_MILLIS = 3000;

	private ViewPager mPager;
	private TextView mTitle;
	private int mAdvNum;
	private ArrayList<Advert> mAdverts;
	/**
	 * Set by goMain so that the timer and the skip button cannot both start MainActivity.
	 */
	private boolean mStarted = false;
	private Handler mHandler = new Handler();
	private Runnable mNext = new Runnable() {
		@Override
		public void run() {
			// With AdvNum 3 the pages change at 3 s and 6 s and MainActivity opens at 9 s; a
			// manual swipe only moves the item this compares.
			if (mPager.getCurrentItem() < mAdvNum - 1) {
				mPager.setCurrentItem(mPager.getCurrentItem() + 1);
				mHandler.postDelayed(this, PAGE_MILLIS);
			} else {
				goMain();
			}
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_advert);
		// The pager shows AdvNum pages and reads mAdverts by position, so the list must hold at
		// least that many adverts.
		mAdvNum = getIntent().getIntExtra("AdvNum", 0);
		mAdverts = (ArrayList<Advert>) getIntent().getSerializableExtra("AdvContent");
		mPager = (ViewPager) findViewById(R.id.advert_pager);
		mTitle = (TextView) findViewById(R.id.advert_title);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Disk caching keeps the images across launches; RGB_565 stores 2 bytes per pixel instead
		// of 4.
		final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mAdvNum;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(GuideAdvertActivity.this);
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(mAdverts.get(position).getThumb(), page, options);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle(position);
			}
		});
		// Called directly because onPageSelected does not fire for the initial page; this call
		// needs at least one advert.
		showTitle(0);
		findViewById(R.id.advert_skip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goMain();
			}
		});
		mHandler.postDelayed(mNext, PAGE_MILLIS);
	}

	private void showTitle(int position) {
		// Title, two spaces, then the position, e.g. "Sale  2/3" for the second of three.
		mTitle.setText(mAdverts.get(position).getTitle() + "  " + (position + 1) + "/" + mAdvNum);
	}

	private void goMain() {
		if (mStarted) {
			return;
		}
		mStarted = true;
		mHandler.removeCallbacks(mNext);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Keeps a pending mNext from running after the activity is gone.
		mHandler.removeCallbacks(mNext);
		super.onDestroy();
	}
}
