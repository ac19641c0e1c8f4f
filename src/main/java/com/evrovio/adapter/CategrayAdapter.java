/*
 * Binds a list of News items to rows of the common_item layout, showing the title, the formatted
 * publish time, the view count, the column name, a thumbnail loaded through the shared
 * ImageLoader, and a marker that appears only for items with a special id. getView takes the
 * CommonViewHolder from a recycled row's tag when it can, and otherwise inflates a new row. It
 * then rebinds every field and installs a fresh click listener for the current News. A click opens
 * SpecialIndexActivity for special items, ReadImageActivity when modelid is "3", and ReadActivity
 * otherwise.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.calvavik.activity.SpecialIndexActivity;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CategrayAdapter extends BaseAdapter{
	private Context mContext=null;
	private ArrayList<News> mData=null;
	private ImageLoader imageLoader;
	private Typeface typeFace;
	private DisplayImageOptions options;
	/**
	 * The pattern renders year, month and day, followed by hour:minute on a 24-hour clock; one
	 * instance serves every row.
	 */
	SimpleDateFormat   format   =   new   SimpleDateFormat("yyyy年MM月dd日  HH:mm");

	public CategrayAdapter(ArrayList<News> data,Context context,ImageLoader imageLoader,DisplayImageOptions options) {
		super();
		this.mContext=context;
		this.mData=data;
		this.imageLoader=imageLoader;
		// The typeface is read from assets once per adapter and applied to all four text views of
		// every row, instead of being loaded per row.
		this.typeFace=Typeface.createFromAsset(mContext.getAssets(), "FZJPSSJW.TTF");
		this.options=options;
	}
	@Override
	public int getCount() {
		return mData.size();
	}
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they shift when the list changes and do not follow a
		// particular News item.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder mCommonViewHolder;
		 final News mNews=mData.get(position);
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the holder stored as the tag.
		if(convertView==null){
			mCommonViewHolder=new CommonViewHolder();
			LayoutInflater mInflater=LayoutInflater.from(mContext);
			convertView=mInflater.inflate(R.layout.common_item, null);
		    mCommonViewHolder.mTextView=(TextView)convertView.findViewById(R.id.CommontextTitle);
		    mCommonViewHolder.mTextViewTime=(TextView)convertView.findViewById(R.id.CommonTitleTime);
		    mCommonViewHolder.mTextViewViews=(TextView)convertView.findViewById(R.id.CommonTitleViews);
		    mCommonViewHolder.mTextViewColumn=(TextView)convertView.findViewById(R.id.CommonTitleColumn);
			mCommonViewHolder.mSpecialLogoView=(ImageView)convertView.findViewById(R.id.specialCommonLogo);
			mCommonViewHolder.mImageView=(ImageView)convertView.findViewById(R.id.CommonImgUrl);
			mCommonViewHolder.mLinearLayout=(LinearLayout)convertView.findViewById(R.id.Commonitem);
			convertView.setTag(mCommonViewHolder);
		}else{
			try{
				mCommonViewHolder=(CommonViewHolder)convertView.getTag();
			}catch(Exception e){
				mCommonViewHolder=new CommonViewHolder();
				LayoutInflater mInflater=LayoutInflater.from(mContext);
				convertView=mInflater.inflate(R.layout.common_item, null);
			    mCommonViewHolder.mTextView=(TextView)convertView.findViewById(R.id.CommontextTitle);
			    mCommonViewHolder.mTextViewTime=(TextView)convertView.findViewById(R.id.CommonTitleTime);
			    mCommonViewHolder.mTextViewViews=(TextView)convertView.findViewById(R.id.CommonTitleViews);
			    mCommonViewHolder.mTextViewColumn=(TextView)convertView.findViewById(R.id.CommonTitleColumn);
				mCommonViewHolder.mSpecialLogoView=(ImageView)convertView.findViewById(R.id.specialCommonLogo);
				mCommonViewHolder.mImageView=(ImageView)convertView.findViewById(R.id.CommonImgUrl);
				mCommonViewHolder.mLinearLayout=(LinearLayout)convertView.findViewById(R.id.Commonitem);
				convertView.setTag(mCommonViewHolder);
			}
		}
		// Every field is set on each call, because a recycled row still shows the previous item's
		// text, image and marker.
		mCommonViewHolder.mTextView.setTypeface(typeFace);
		mCommonViewHolder.mTextViewTime.setTypeface(typeFace);
		mCommonViewHolder.mTextViewViews.setTypeface(typeFace);
		mCommonViewHolder.mTextViewColumn.setTypeface(typeFace);
		mCommonViewHolder.mTextView.setText(mNews.getTitle());
		// inputtime holds seconds as a numeric string; multiplying by 1000 gives the milliseconds
		// Date expects, e.g. "60" becomes 60000 ms. A non-numeric value makes Long.valueOf throw.
		mCommonViewHolder.mTextViewTime.setText(format.format(new Date((Long.valueOf(mNews.getInputtime()))*1000)));
		mCommonViewHolder.mTextViewViews.setText(mNews.getViews());
		mCommonViewHolder.mTextViewColumn.setText(mNews.getTypename());
	    imageLoader.displayImage(mNews.getThumb(), mCommonViewHolder.mImageView, options);
		// A null special id and an empty one are treated alike; visibility is set explicitly
		// either way so a reused row never keeps the old marker state.
		if(mNews.getSpecialid()==null||"".equals(mNews.getSpecialid())){
			mCommonViewHolder.mSpecialLogoView.setVisibility(View.GONE);
		}else{
			mCommonViewHolder.mSpecialLogoView.setVisibility(View.VISIBLE);
		}
		
		// A new listener per bind captures this row's final mNews, so a recycled row opens the
		// item it now shows, not the one it showed before.
		mCommonViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Special items pass only their url, with an empty bundle; ordinary items put the
				// whole News in the bundle under "NewsEntity" for the reader screens.
				if(mNews.getSpecialid()!=null&&!"".equals(mNews.getSpecialid())){
				System.out.println(mNews.getUrl());
					Intent intent=new Intent();
					Bundle bundle = new Bundle();
					intent.putExtra("bundle", bundle);
					intent.putExtra("isPush", false);
					intent.putExtra("SpecialUrl", mNews.getUrl());
					intent.setClass(mContext, SpecialIndexActivity.class); 
					mContext.startActivity(intent);
				}else{

					Intent intent=new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsEntity", mNews);
					intent.putExtra("bundle", bundle);
					intent.putExtra("isPush", false);
					// modelid must be non-null here or equals throws; "3" selects the image
					// reader.
					if(mNews.getModelid().equals("3")){
						intent.setClass(mContext, ReadImageActivity.class);
					}else{
						intent.putExtra("isPush", false);
						intent.setClass(mContext, ReadActivity.class);
					}
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the row's child views found once at inflation, so later binds skip findViewById.
	 */
	private static class CommonViewHolder{
		TextView mTextView;
		TextView mTextViewTime;
		TextView mTextViewViews;
		TextView mTextViewColumn;
		ImageView mImageView;
		ImageView mSpecialLogoView;
		LinearLayout mLinearLayout;
	}
}
