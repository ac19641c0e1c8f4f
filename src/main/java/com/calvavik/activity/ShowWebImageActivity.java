/*
 * Builds a pager over the picture list from the intent and starts it at the tapped picture. A
 * page-change listener keeps the position label in step with the page shown.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evrovio.imageView.ImagePagerAdapter;
import com.evrovio.imageView.ImageShowViewPager;

import java.util.ArrayList;

/**
 * 文章图片浏览: the pictures "infos" of an article page, opened at the tapped one "onClickUrl";
 * a tap on a picture closes it.
 */
public class ShowWebImageActivity extends Activity {
	private ImageShowViewPager mViewPager;
	private TextView mNumberView;
	private ArrayList<String> mImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_web_image);
		mImages = getIntent().getStringArrayListExtra("infos");
		String clickUrl = getIntent().getStringExtra("onClickUrl");
		mViewPager = (ImageShowViewPager) findViewById(R.id.web_image_pager);
		mNumberView = (TextView) findViewById(R.id.web_image_number);
		mViewPager.setAdapter(new ImagePagerAdapter(this, mImages, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so the label adds one: the third of five pictures
				// reads "3/5".
				mNumberView.setText((position + 1) + "/" + mImages.size());
			}
		});
		// indexOf gives -1 when the tapped URL is not in the list, and clamping to 0 then opens
		// the first picture, shown as "1/n".
		int current = Math.max(0, mImages.indexOf(clickUrl));
		mViewPager.setCurrentItem(current);
		// Sets the starting label directly rather than relying on the listener, which is not told
		// anything when the pager stays on its first item.
		mNumberView.setText((current + 1) + "/" + mImages.size());
	}
}
