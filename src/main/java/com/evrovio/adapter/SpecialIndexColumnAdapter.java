/*
 * Feeds a list of News items, one special_contentlist row each showing title and thumbnail, where
 * a tap opens ReadImageActivity when the item's pageurl is non-empty and ReadActivity otherwise.
 * Rows and click handling match the content rows of the mixed special index list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// 特搜专题界面的适配器
public class SpecialIndexColumnAdapter extends BaseAdapter {
	private Context mContext;// 上下文

	private Typeface typeFace;// 字体
	private ArrayList<News> mSIData;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public SpecialIndexColumnAdapter(Context context, Typeface typeface,
			ArrayList<News> mSpecialIndexData, ImageLoader loader,
			DisplayImageOptions options) {
		this.mContext = context;
		this.typeFace = typeface;
		this.mSIData = mSpecialIndexData;
		this.imageLoader = loader;
		this.options = options;
	}

	@Override
	public int getCount() {
		// Prints the size to standard output on every count query.
		System.out.println(mSIData.size());
		return mSIData.size();
	}

	@Override
	public Object getItem(int position) {
		return mSIData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			final News mNews = (News) mSIData.get(position);
			TypeContentViewHolder mTypeContentViewHolder=null;
			 // Inflated only when nothing is recycled; the holder is then read back below.
			 if (convertView == null) {
				 mTypeContentViewHolder = new TypeContentViewHolder();
			 LayoutInflater mInflater = LayoutInflater.from(mContext);
				convertView = mInflater.inflate(R.layout.special_contentlist, null);	
				mTypeContentViewHolder.title=(TextView) convertView.findViewById(R.id.content_title);
				mTypeContentViewHolder.thumb=(ImageView) convertView.findViewById(R.id.content_img);
				mTypeContentViewHolder.Special_contentlist=(RelativeLayout) convertView.findViewById(R.id.Special_contentlist);
				convertView.setTag(mTypeContentViewHolder);
			  } 
			 try {
				 // The catch rebuilds the row when the tag is not a TypeContentViewHolder.
				 mTypeContentViewHolder = (TypeContentViewHolder) convertView.getTag();
			} catch (Exception e2) {
				 mTypeContentViewHolder = new TypeContentViewHolder();
				 LayoutInflater mInflater = LayoutInflater.from(mContext);
					convertView = mInflater.inflate(R.layout.special_contentlist, null);	
					mTypeContentViewHolder.title=(TextView) convertView.findViewById(R.id.content_title);
					mTypeContentViewHolder.thumb=(ImageView) convertView.findViewById(R.id.content_img);
					mTypeContentViewHolder.Special_contentlist=(RelativeLayout) convertView.findViewById(R.id.Special_contentlist);
					convertView.setTag(mTypeContentViewHolder);
			}
			 mTypeContentViewHolder.title.setText(mNews.getTitle());
				imageLoader.displayImage(mNews.getThumb(), mTypeContentViewHolder.thumb, options);
				// Replaced on every bind, so a recycled row opens the News bound now rather than
				// the one it showed before.
				mTypeContentViewHolder.Special_contentlist.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// The News goes into a Bundle under "NewsEntity", and that Bundle into the
						// intent under "bundle", with isPush false.
						bundle.putSerializable("NewsEntity", mNews);
						intent.putExtra("bundle", bundle);
						intent.putExtra("isPush", false);
						// A non-empty pageurl selects the image reader; an empty one selects the
						// text reader.
						if(!mNews.getPageurl().equals(""))
						{
							intent.setClass(mContext, ReadImageActivity.class);

						}else{
							intent.putExtra("isPush", false);
							intent.setClass(mContext, ReadActivity.class);
						}
						mContext.startActivity(intent);	
					}
				});

		return convertView;

	}
	
	/**
	 * Holds the title, thumbnail and clickable container of one row, kept in the row view's tag.
	 */
	private static class TypeContentViewHolder{
		TextView title;
		ImageView thumb;
		RelativeLayout Special_contentlist;
	}
}
