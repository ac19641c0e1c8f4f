/*
 * Shows the first-run guide as swipeable full-screen images, one page per PAGES entry, and reveals
 * the start button only on the last page. Pressing the button opens MainActivity and finishes the
 * guide.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 引导页: the first-run pages; the last one has the button that opens MainActivity.
 */
public class GuideActivity extends Activity {

	/**
	 * Pages follow this array's order; adding an entry adds a page and moves the start button to
	 * the new last page.
	 */
	private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };

	private Button mStartButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		mStartButton = (Button) findViewById(R.id.guide_start);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(GuideActivity.this);
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				page.setImageResource(PAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// ViewPager does not call onPageSelected for the first page, so the button's visibility
		// before any swipe comes from the layout.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three pages the button shows only at position 2.
				mStartButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
		mStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				// Finished so that pressing back in MainActivity does not return to the guide.
				finish();
			}
		});
	}
}
