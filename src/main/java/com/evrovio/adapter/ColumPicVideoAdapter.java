/*
 * Builds a two-section list whose row count equals the number of Column entries: position 0 is a
 * picture section and every other position is a video section. The picture row shows the first
 * News of mData as a headline with title and thumbnail, a button that opens PicColumnActivity for
 * column 0, and a grid filled by a PicGridAdapter. The video row has a button that opens
 * PicColumnActivity for column 1 and a grid filled by a VideoGridAdapter. Both grid adapters are
 * created once in the constructor from the lists passed in, and the same instances are attached on
 * each bind.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.PicColumnActivity;
import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.evrovio.entity.Column;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumPicVideoAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<Column> mColumnData;
	private ArrayList<News> mData;
	private ArrayList<News> mPicData=new ArrayList<News>();
	private ArrayList<News> mVideoData=new ArrayList<News>();
	private News mNews;
	private LayoutInflater minflater;
	private ImageLoader imageLoader;
	private Typeface typeFace;
	private DisplayImageOptions options;
	private PicGridAdapter mPicGridAdapter;
	private VideoGridAdapter  mVideoGridAdapter;
	
	public ColumPicVideoAdapter(LayoutInflater inflater,ArrayList<Column> ColumnData,Context context,ArrayList<News> Data,ArrayList<News> PicData,
			                     ArrayList<News> VideoData,ImageLoader imageLoader,DisplayImageOptions options) {
		super();
		mContext=context;
		minflater=inflater;
		mColumnData=ColumnData;
		// The font is loaded from assets once and used for the headline title.
		this.typeFace=Typeface.createFromAsset(mContext.getAssets(), "FZJPSSJW.TTF");
		this.mData=Data;
		this.mPicData=PicData;
		this.mVideoData=VideoData;
		this.imageLoader=imageLoader;
		this.options=options;
		// Built once here; each bind reattaches these same instances rather than creating new grid
		// adapters.
		mPicGridAdapter = new PicGridAdapter(minflater,mPicData,mContext,imageLoader,options);
		mVideoGridAdapter=new VideoGridAdapter(minflater,mVideoData,mContext,imageLoader,options);
	}
	@Override
	public int getCount() {
		// The row count follows the column list, not the news lists; two columns give one picture
		// row and one video row.
		return mColumnData.size();
	}
	@Override
	public Object getItem(int position) {
		return mColumnData.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		    // Only position 0 is the picture section. Any other position, e.g. 1 or 2, renders the
		    // video section, whose button always opens column 1.
		    if(position==0){
		    	// For position 0 this is mData.get(0), the same item whose title and thumbnail are
		    	// shown below; mData must be non-empty.
		    	final News mNews=mData.get(position);
			PicViewHolder mPicViewHolder;
			    if(convertView==null){
				    mPicViewHolder=new PicViewHolder();
				    convertView=minflater.inflate(R.layout.pic_listview_item, null);
				    mPicViewHolder.mTextView=(TextView)convertView.findViewById(R.id.pic_ToptextTitle);
				    mPicViewHolder.mImageView=(ImageView)convertView.findViewById(R.id.pic_TopImgUrl);
				    mPicViewHolder.mImageButton=(ImageButton)convertView.findViewById(R.id.pic_button);
				    mPicViewHolder.mGridView=(GridView)convertView.findViewById(R.id.PicGridView);
				    mPicViewHolder.mLinearLayout=(LinearLayout)convertView.findViewById(R.id.picvideoitem);
				    convertView.setTag(mPicViewHolder);
			    }else{
				    // If the tag is not a PicViewHolder, e.g. on a recycled video row, the cast
				    // throws and the picture layout is inflated fresh.
				    try{
					  mPicViewHolder=(PicViewHolder)convertView.getTag();
				    }catch(Exception e){
					    mPicViewHolder=new PicViewHolder();
					    convertView=minflater.inflate(R.layout.pic_listview_item, null);
					    mPicViewHolder.mTextView=(TextView)convertView.findViewById(R.id.pic_ToptextTitle);
					    mPicViewHolder.mImageView=(ImageView)convertView.findViewById(R.id.pic_TopImgUrl);
					    mPicViewHolder.mImageButton=(ImageButton)convertView.findViewById(R.id.pic_button);
					    mPicViewHolder.mGridView=(GridView)convertView.findViewById(R.id.PicGridView);
					    mPicViewHolder.mLinearLayout=(LinearLayout)convertView.findViewById(R.id.picvideoitem);
					    convertView.setTag(mPicViewHolder);
				    }
			   }	
			    mPicViewHolder.mTextView.setTypeface(typeFace);
			    mPicViewHolder.mTextView.setText( mData.get(0).getTitle());
			    
			    // A headline click serializes the News into the bundle under "NewsEntity". Modelid
			    // "3" opens the image reader; anything else opens the text reader with isPush
			    // false.
			    mPicViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsEntity", mNews);
					intent.putExtra("bundle", bundle);
					if(mNews.getModelid().equals("3")){
						intent.setClass(mContext, ReadImageActivity.class);
					}else{
						intent.putExtra("isPush", false);
						intent.setClass(mContext, ReadActivity.class);
					}
					mContext.startActivity(intent);
				
				}
			});

			    
			    imageLoader.displayImage(mData.get(0).getThumb(), mPicViewHolder.mImageView, options);
			    
			// Column objects must be Serializable for this cast; the whole column travels in the
			// bundle under "ColumnEntity".
			mPicViewHolder.mImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("ColumnEntity", (Serializable) mColumnData.get(0));
					intent.putExtra("bundle", bundle);
					intent.setClass(mContext, PicColumnActivity.class);
					mContext.startActivity(intent);
				}
			});
			    
				// Setting the adapter on each bind attaches the shared grid adapter to whichever
				// GridView this row now holds.
				mPicViewHolder.mGridView.setAdapter(mPicGridAdapter);

                
		    }else{
			VideoViewHolder mVideoViewHolder;
			    if(convertView==null){
				    mVideoViewHolder=new VideoViewHolder();
				    convertView=minflater.inflate(R.layout.video_listview_item, null);
				    mVideoViewHolder.mImageButton=(ImageButton)convertView.findViewById(R.id.video_button);
				    mVideoViewHolder.mGridView=(GridView)convertView.findViewById(R.id.VideoGridView);
				    convertView.setTag(mVideoViewHolder);
			    }else{
				    // A recycled picture row's tag fails this cast, and a new view is inflated in
				    // the catch.
				    try{
					  mVideoViewHolder=(VideoViewHolder)convertView.getTag();
				    }catch(Exception e){
					    mVideoViewHolder=new VideoViewHolder();
					    convertView=minflater.inflate(R.layout.video_gridview_item, null);
					    mVideoViewHolder.mImageButton=(ImageButton)convertView.findViewById(R.id.video_button);
					    mVideoViewHolder.mGridView=(GridView)convertView.findViewById(R.id.VideoGridView);
					    convertView.setTag(mVideoViewHolder);
				    }
			   }	    
			    
			// Index 1 is used whatever the position, so the column list needs at least two entries
			// for this button to work.
			mVideoViewHolder.mImageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("ColumnEntity", (Serializable) mColumnData.get(1));
					intent.putExtra("bundle", bundle);
					intent.setClass(mContext, PicColumnActivity.class);
					mContext.startActivity(intent);
				}
			});
				mVideoViewHolder.mGridView.setAdapter(mVideoGridAdapter);
                 
		    }
		
		return convertView;
	}
	
	/**
	 * Caches picture-row views found once at inflation.
	 */
	private class PicViewHolder{
		TextView mTextView;
		ImageButton mImageButton;
		GridView mGridView;
		ImageView mImageView;
		LinearLayout mLinearLayout;
	}
	
	/**
	 * The video row needs only its button and its grid.
	 */
	private class VideoViewHolder{
		ImageButton mImageButton;
		GridView mGridView;
	}
}
