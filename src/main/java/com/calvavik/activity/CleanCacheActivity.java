/*
 * Shows how much space the image loader's disk cache takes and empties that cache on a button
 * press. onCreate computes the formatted size once through calCacheSize and puts it in the label.
 * The click handler clears the disk cache and sets the label to zero without measuring again.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CleanCacheActivity extends Activity{
	private TextView mTextView;
	private ArrayList<File> mData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clean_cache);
		// The size is measured only here at creation, so the label changes afterwards only through
		// the clear button.
		final String cacheString=calCacheSize();
		mTextView=(TextView)findViewById(R.id.cleancache1);
		mTextView.setText(cacheString);
		Button mButton=(Button)findViewById(R.id.cachebut);
		mButton.setOnClickListener(new OnClickListener() {		
			
			public void onClick(View v) {
				// Configures the shared loader before its disk cache is used, because this handler
				// can run without any earlier setup on this path.
				ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(CleanCacheActivity.this));
				ImageLoader.getInstance().clearDiskCache();
				mTextView.setText("0.0M");
				Toast.makeText(CleanCacheActivity.this, "清除缓存成功！", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	

	/**
	 * Adds up the lengths of plain files directly inside the cache directory; files in
	 * subdirectories are not counted. The total is shown with one decimal in binary units: 0 bytes
	 * gives "0 M", 500 gives "1 K", and 3670016 gives "3.5 M".
	 */
	private String calCacheSize() {
		String dataSize="0";
		Long mlong=(long) 0;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		File cacheDir=ImageLoader.getInstance().getDiskCache().getDirectory();
		if (cacheDir!=null && cacheDir.exists() && cacheDir.isDirectory()) {
			for(File item: cacheDir.listFiles()){
				if(item.isFile()){
					mlong+=item.length();
				}
			}
		}
		if(mlong==0){
			dataSize = "0 M";
		}else if(mlong<1024){
			dataSize = "1 K";
		}else if(mlong>=1024&&mlong<(1024*1024)){
			// Divides as a double, then rounds half up to one decimal: 1587 bytes / 1024 = 1.5498,
			// shown as "1.5 K".
			java.math.BigDecimal bigDecimal = new BigDecimal((double)mlong/1024);
			dataSize=bigDecimal.setScale(1, java.math.BigDecimal.ROUND_HALF_UP)+" K";
		}else if(mlong>=(1024*1024)&&mlong<(1024*1024*1024)){
			java.math.BigDecimal bigDecimal = new BigDecimal((double)mlong/(1024*1024));
			dataSize=bigDecimal.setScale(1, java.math.BigDecimal.ROUND_HALF_UP)+" M";
		}else if(mlong>=(1024*1024*1024)){
			java.math.BigDecimal bigDecimal = new BigDecimal((double)mlong/(1024*1024*1024));
			dataSize=bigDecimal.setScale(1, java.math.BigDecimal.ROUND_HALF_UP)+" G";
		}else{
			dataSize = "Error";
		}
		return dataSize;
	}

}
