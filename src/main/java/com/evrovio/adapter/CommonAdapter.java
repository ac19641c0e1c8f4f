/*
 * Binds News items to common_item rows in a list. Each row shows the title, input time, view count
 * and type name in an asset font, a thumbnail loaded through Universal Image Loader, and a
 * special-topic logo when the item has a special id. Row views are recycled through a
 * CommonViewHolder kept in each view's tag. A tap on the row's container opens one of three
 * screens. Special-topic items open SpecialIndexActivity with the item's URL. Other items go to
 * ReadImageActivity when their model id is "3" and to ReadActivity otherwise, and both of these
 * receive the whole News object in a bundle.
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

import java.util.ArrayList;

public class CommonAdapter extends BaseAdapter {
	private LayoutInflater minflater;
	private ArrayList<News> mData;
	private Context mContext;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Typeface typeFace;

	public CommonAdapter(LayoutInflater inflater, ArrayList<News> mData, Context mContext,ImageLoader imageLoader, DisplayImageOptions options) {
		this.mContext = mContext;
		this.minflater = inflater;
		this.mData = mData;
		// The font is loaded from assets once per adapter and shared by every row, rather than
		// being created on each bind.
		typeFace = Typeface.createFromAsset(mContext.getAssets(),"FZJPSSJW.TTF");
		this.imageLoader = imageLoader;
		this.options = options;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final News mNews = mData.get(position);
		CommonViewHolder mCommonViewHolder;
		if (convertView == null) {
			mCommonViewHolder = new CommonViewHolder();
			// Inflated with a null parent, so the row is not attached to the list here; the list
			// attaches the returned view itself.
			convertView = minflater.inflate(R.layout.common_item, null);
			mCommonViewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.CommontextTitle);
			mCommonViewHolder.mTextViewTime = (TextView) convertView
					.findViewById(R.id.CommonTitleTime);
			mCommonViewHolder.mTextViewViews = (TextView) convertView
					.findViewById(R.id.CommonTitleViews);
			mCommonViewHolder.mTextViewColumn = (TextView) convertView
					.findViewById(R.id.CommonTitleColumn);
			mCommonViewHolder.mSpecialLogoView = (ImageView) convertView.findViewById(R.id.specialCommonLogo);
			mCommonViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.CommonImgUrl);
			mCommonViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Commonitem);
			
			convertView.setTag(mCommonViewHolder);
		}else{
			// If a reused view carries a tag of another type, the cast throws and a fresh row is
			// inflated in place of the reused one.
			try {
				mCommonViewHolder = (CommonViewHolder) convertView.getTag();
			} catch (Exception e) {
				mCommonViewHolder = new CommonViewHolder();
				convertView = minflater.inflate(R.layout.common_item, null);
				mCommonViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.CommontextTitle);
				mCommonViewHolder.mTextViewTime = (TextView) convertView
						.findViewById(R.id.CommonTitleTime);
				mCommonViewHolder.mTextViewViews = (TextView) convertView
						.findViewById(R.id.CommonTitleViews);
				mCommonViewHolder.mTextViewColumn = (TextView) convertView
						.findViewById(R.id.CommonTitleColumn);
				mCommonViewHolder.mSpecialLogoView = (ImageView) convertView.findViewById(R.id.specialCommonLogo);
				mCommonViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.CommonImgUrl);
				mCommonViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Commonitem);
				
				convertView.setTag(mCommonViewHolder);
			}
		}
		
		
		// The typeface is reapplied on each bind, which also covers views inflated by the fallback
		// branch.
		mCommonViewHolder.mTextView.setTypeface(typeFace);
		mCommonViewHolder.mTextViewTime.setTypeface(typeFace);
		mCommonViewHolder.mTextViewViews.setTypeface(typeFace);
		mCommonViewHolder.mTextViewColumn.setTypeface(typeFace);
		
		mCommonViewHolder.mTextView.setText(mNews.getTitle());
		mCommonViewHolder.mTextViewTime.setText(mNews.getInputtime());
		mCommonViewHolder.mTextViewViews.setText(mNews.getViews());
		mCommonViewHolder.mTextViewColumn.setText(mNews.getTypename());
		// A null or empty special id marks an ordinary article, and the logo is set to GONE so it
		// takes no space. Any other value shows the logo.
		if(!(mNews.getSpecialid()==null||"".equals(mNews.getSpecialid()))){
			mCommonViewHolder.mSpecialLogoView.setVisibility(View.VISIBLE);
		}else{
			mCommonViewHolder.mSpecialLogoView.setVisibility(View.GONE);
		}
		//设置sublayout 点击事件
		mCommonViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View paramView) {
				// Uses the same special id test as the logo, so the logo marks exactly the rows
				// that open the special-topic screen.
				if(!(mNews.getSpecialid()==null||"".equals(mNews.getSpecialid()))){
					
					System.out.println(mNews.getUrl());
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The bundle here is empty; the special-topic screen gets only the URL and an
					// isPush value of false.
					intent.putExtra("bundle", bundle);
			        intent.putExtra("isPush", false);
			        intent.putExtra("SpecialUrl", mNews.getUrl());
					
					intent.setClass(mContext, SpecialIndexActivity.class);
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The News entity travels as a Serializable under the key NewsEntity, which
					// both reading screens receive.
					bundle.putSerializable("NewsEntity", mNews);
					intent.putExtra("bundle", bundle);
			        intent.putExtra("isPush", false);
					// A model id of "3" selects the image reader. Any other value, such as "1",
					// goes to the text reader.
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

		// Called on every bind so a reused ImageView is pointed at this row's thumbnail. The
		// loader and its options come from the caller.
		imageLoader.displayImage(mNews.getThumb(), mCommonViewHolder.mImageView, options);

		return convertView;
	}
//common_item
	private class CommonViewHolder{
		TextView mTextView; 
		TextView mTextViewViews; 
		TextView mTextViewTime; 
		TextView mTextViewColumn;
		ImageView mImageView;
		ImageView mSpecialLogoView;
		/**
		 * Row container that receives the click listener.
		 */
		LinearLayout mLinearLayout;
	}
	
	private class ViewHolder{
		TextView mTextView; 
		TextView mTextViewViews; 
		TextView mTextViewTime; 
		TextView mTextViewColumn;
		ImageView mImageView;
		ImageView mSpecialLogoView;
		LinearLayout mLinearLayout;
	}

}
