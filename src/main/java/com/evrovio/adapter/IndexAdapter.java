/*
 * Binds a list of News items to ListView rows. Each row is built from the topitem layout and shows
 * the item's title over a fixed placeholder image. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, so the child lookups happen once per inflated row rather
 * than on every bind.
 */
package com.evrovio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.evrovio.entity.News;

import java.util.ArrayList;

/**
 * Suppresses the lint check on the view casts made in getView.
 */
@SuppressLint("WrongViewCast")
public class IndexAdapter extends BaseAdapter {

	private ArrayList<News> mData;
	private Context mContext;

	public IndexAdapter(Context context, ArrayList<News> data) {
		mContext = context;
		mData = data;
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
		// Row ids are just positions, so they shift whenever the list passed in changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		
		News mNews = mData.get(position);
		
		// 每次进入这里判断convertView是否为空，不为空则取tag
	 	if (convertView == null) {
	 		//如果是第一次进入为空mViewHolder也需要new 时
	 		mViewHolder = new ViewHolder();
	 		
	 		LayoutInflater mInflater = LayoutInflater.from(mContext);
	 		//获取xml
	 		convertView = mInflater.inflate(R.layout.topitem, null);
	 		mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.ToptextTitle);
	 		mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.TopImgUrl);
	 		mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.testlist);
	 		convertView.setTag(mViewHolder);
	 		
	 	}else{
	 		//有数据的时候，获取getTag
	 		try{
	 			// If a recycled row carries a tag of another class, the cast throws
	 			// ClassCastException. The catch then inflates a fresh topitem row instead of
	 			// binding into the wrong layout.
	 			mViewHolder = (ViewHolder) convertView.getTag();
	 		}catch(Exception e){
	 			mViewHolder = new ViewHolder();
	 			
	 			LayoutInflater mInflater = LayoutInflater.from(mContext);
		 		//获取xml
		 		convertView = mInflater.inflate(R.layout.topitem, null);
		 		mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.ToptextTitle);
		 		mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.TopImgUrl);
		 		mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.testlist);
		 		convertView.setTag(mViewHolder);
	 		}
	 		
	 	}
		// 为各个控制赋值
		mViewHolder.mTextView.setText(mNews.getTitle());
		// Always the same placeholder drawable; no per-item image is loaded by this adapter.
		mViewHolder.mImageView.setBackgroundResource(R.drawable.index_top_empty);
		return convertView;
	}

	/**
	 * 存放控件
	 */
	private class ViewHolder{
		
		TextView mTextView;
		ImageView mImageView;
		LinearLayout mLinearLayout;
	}
}
