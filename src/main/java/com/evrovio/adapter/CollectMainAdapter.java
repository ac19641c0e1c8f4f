/*
 * Binds collected News items to two kinds of row, chosen by modelid. Items with modelid 3 use the
 * image_item layout with a title and three thumbnails and open ReadImageActivity on click. All
 * others use the item layout with a title, one thumbnail and a checkbox. The checkbox is driven
 * from outside through the public visiblecheck and ischeck maps, keyed by row position; while
 * visiblecheck is empty, getView leaves the checkbox untouched. The screen width is read once at
 * construction and used to size rows while checkboxes are shown.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadImageActivity;
import com.rennonix.images.ImageFetcher;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectMainAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<News> mListItem;
	/**
	 * Maps each row position to a View visibility constant for its checkbox. When the map is
	 * non-empty it must hold an entry for every non-photo position that gets bound, because the
	 * value is unboxed.
	 */
	public HashMap<Integer, Integer> visiblecheck= new HashMap<Integer, Integer>();
	/**
	 * Checked state per position, read together with visiblecheck and likewise needing an entry
	 * for each bound non-photo position.
	 */
	public HashMap<Integer, Boolean> ischeck=new HashMap<Integer, Boolean>();
	private int mScreenWidth;
	private ImageLoader imageLoader;
    private DisplayImageOptions options;  
	private static final String IMAGE_CACHE_DIR = "thumbs";
	private ImageFetcher mImageFetcher;
	private List<String> selectid = new ArrayList<String>();  
	
	public CollectMainAdapter(Context context,ArrayList<News> mData,ImageLoader imageLoader,DisplayImageOptions options) {
		super();
		mContext = context;
		mListItem = mData;
		this.imageLoader=imageLoader;
		this.options=options;
	    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Pixel width of the default display, taken once; later rotation or size changes are not
        // picked up.
        mScreenWidth = dm.widthPixels;		

	}
	@Override
	public int getCount() {
		return mListItem.size();
	}
	@Override
	public Object getItem(int position) {
		return mListItem.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		    ViewHolder mViewHolder;
		    PhotoViewHolder mPhotoViewHolder;
			
		    final News mNews=mListItem.get(position);
		// modelid must be an integer string or parseInt throws; 3 selects the three-picture
		// layout.
		if(Integer.parseInt(mNews.getModelid())==3){
	           
			if(convertView==null){
				mPhotoViewHolder=new PhotoViewHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.image_item, null);
				mPhotoViewHolder.mTextView=(TextView)convertView.findViewById(R.id.textImageTitle);
			    mPhotoViewHolder.mRelativeLayout=(RelativeLayout)convertView.findViewById(R.id.testImagelist);
				mPhotoViewHolder.mImageViewOne=(ImageView)convertView.findViewById(R.id.ImgUrl_one);
				mPhotoViewHolder.mImageViewTwo=(ImageView)convertView.findViewById(R.id.ImgUrl_two);
				mPhotoViewHolder.mImageViewThree=(ImageView)convertView.findViewById(R.id.ImgUrl_three);
				convertView.setTag(mPhotoViewHolder);
			}else{
				// A recycled row may carry a ViewHolder from the other row kind; the failed cast
				// falls through to a fresh image_item inflation.
				try{
					mPhotoViewHolder=(PhotoViewHolder) convertView.getTag();
				}catch(Exception e){
					mPhotoViewHolder=new PhotoViewHolder();
					convertView=LayoutInflater.from(mContext).inflate(R.layout.image_item, null);
					mPhotoViewHolder.mTextView=(TextView)convertView.findViewById(R.id.textImageTitle);
				    mPhotoViewHolder.mRelativeLayout=(RelativeLayout)convertView.findViewById(R.id.testImagelist);
					mPhotoViewHolder.mImageViewOne=(ImageView)convertView.findViewById(R.id.ImgUrl_one);
					mPhotoViewHolder.mImageViewTwo=(ImageView)convertView.findViewById(R.id.ImgUrl_two);
					mPhotoViewHolder.mImageViewThree=(ImageView)convertView.findViewById(R.id.ImgUrl_three);
					convertView.setTag(mPhotoViewHolder);
				}
			}
			
			// Each bind installs a listener holding this row's mNews, so a reused row opens the
			// item it currently shows.
			mPhotoViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsEntity", mNews);
					intent.putExtra("bundle", bundle);
					intent.setClass(mContext, ReadImageActivity.class);
					mContext.startActivity(intent);
				}
			});
			// After trimming, thumb holds comma-separated URLs and the first three fill the three
			// image views, e.g. "a.jpg,b.jpg,c.jpg" gives one URL per view. Fewer than three
			// entries makes the array index throw.
			String[] thumbArray=mNews.getThumb().trim().split(",");
			imageLoader.displayImage(thumbArray[0], mPhotoViewHolder.mImageViewOne, options);
			
			imageLoader.displayImage(thumbArray[1], mPhotoViewHolder.mImageViewTwo, options);
			
			imageLoader.displayImage(thumbArray[2], mPhotoViewHolder.mImageViewThree, options);
		    mPhotoViewHolder.mTextView.setText(mNews.getTitle());
			
		}else{
			if(convertView==null){
				mViewHolder=new ViewHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.item, null);
			    mViewHolder.mTextView=(TextView)convertView.findViewById(R.id.textTitle);
			    mViewHolder.mImageView=(ImageView)convertView.findViewById(R.id.ImgUrl);
			    mViewHolder.mCheckBox=(CheckBox)convertView.findViewById(R.id.item_cb);
			    mViewHolder.mRelativeLayout=(RelativeLayout)convertView.findViewById(R.id.testlist);
			    convertView.setTag(mViewHolder);
			}else{
				// Same fallback as in the photo branch: a PhotoViewHolder tag fails the cast and a
				// new item layout is inflated.
				try{
					mViewHolder=(ViewHolder) convertView.getTag();
				}catch(Exception e){
					mViewHolder=new ViewHolder();
		        	    convertView=LayoutInflater.from(mContext).inflate(R.layout.item, null);
					mViewHolder.mTextView=(TextView)convertView.findViewById(R.id.textTitle);
				    mViewHolder.mImageView=(ImageView)convertView.findViewById(R.id.ImgUrl);
				    mViewHolder.mCheckBox=(CheckBox)convertView.findViewById(R.id.item_cb);
				    mViewHolder.mRelativeLayout=(RelativeLayout)convertView.findViewById(R.id.testlist);
				    convertView.setTag(mViewHolder);
				}
			}
			
	        // Checkbox mode is on as soon as visiblecheck holds any entry.
	        if(visiblecheck.size()!=0){
	        // The row's child at index 1 gets the full screen width and a fixed height of 113
	        // pixels, so it keeps its size while the checkbox is showing.
	        LinearLayout.LayoutParams p= new LinearLayout.LayoutParams(mScreenWidth, 113);  
		       ((ViewGroup) convertView) .getChildAt(1). setLayoutParams(p); 
	          // Visibility comes from the map as an int such as View.VISIBLE or View.GONE.
	          mViewHolder.mCheckBox.setVisibility(visiblecheck.get(position));
	          mViewHolder.mCheckBox.setChecked(ischeck.get(position));
	      }
	        
	      // Non-photo rows get no click listener in this method; only the thumbnail and title are
	      // bound.
	      imageLoader.displayImage(mNews.getThumb(), mViewHolder.mImageView, options);
		    mViewHolder.mTextView.setText(mNews.getTitle());

		}
		return convertView;
	}

	public class ViewHolder  {
		TextView mTextView;
		TextView mImageTextView;
		ImageView mImageView;
		CheckBox mCheckBox;
		RelativeLayout mRelativeLayout;
	}
	/**
	 * Caches the title, container and three image views of an image_item row.
	 */
	private class PhotoViewHolder {
		TextView mTextView;
		RelativeLayout mRelativeLayout;
		ImageView mImageViewOne;
		ImageView mImageViewTwo;
		ImageView mImageViewThree;
	}
}
