/*
 * Reads the start advert JSON from StringCacheGuide's cache, shows the first advert's thumb
 * through Universal Image Loader, and schedules goMain on a main-thread Handler. A tap and the
 * timer both lead to goMain, and the mStarted flag lets it act only once. onDestroy removes the
 * pending runnable, so a page that is already gone does not open the main screen later.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.entity.Advmsg;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rennonix.images.StringCacheGuide;

/**
 * 启动图: the single start page. It shows the start advert MainGuideActivity cached (when there
 * is one) for a few seconds, then opens MainActivity; tapping the page skips the wait.
 */
public class StarActivity extends Activity {

	/** the address MainGuideActivity caches the start adverts under */
	private static final String START_AD_URL = "http://www.portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1";
	/**
	 * Delay in milliseconds before the main screen opens on its own, here 3 seconds.
	 */
	private static final long SHOW_MILLIS = 3000;

	private Handler mHandler = new Handler();
	/**
	 * Set by the first goMain, so a later tap or timer call does not open MainActivity a second
	 * time.
	 */
	private boolean mStarted = false;
	private Runnable mGoMain = new Runnable() {
		@Override
		public void run() {
			goMain();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star);
		ImageView image = (ImageView) findViewById(R.id.star_image);
		try {
			Advmsg msg = new Gson().fromJson(new StringCacheGuide(this).getStringData(START_AD_URL),
					new TypeToken<Advmsg>() {
					}.getType());
			// A missing or unparsable cache entry throws here and falls to the catch, which leaves
			// the plain start page.
			if (msg.getAdvertData().size() > 0) {
				// Universal Image Loader must be initialised before displayImage, and its default
				// configuration is enough for a single picture.
				ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
				ImageLoader.getInstance().displayImage(msg.getAdvertData().get(0).getThumb(), image,
						new DisplayImageOptions.Builder().cacheOnDisk(true)
								.bitmapConfig(Bitmap.Config.RGB_565).build());
			}
		} catch (Exception e) {
			// no cached advert: the plain start page stays
		}
		findViewById(R.id.star_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goMain();
			}
		});
		mHandler.postDelayed(mGoMain, SHOW_MILLIS);
	}

	private void goMain() {
		if (mStarted) {
			return;
		}
		mStarted = true;
		// Cancels the pending timer when a tap arrives first.
		mHandler.removeCallbacks(mGoMain);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mGoMain);
		super.onDestroy();
	}
}
