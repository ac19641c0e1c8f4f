/*
 * Feeds a list whose data mixes three kinds of row: item 0 is a SpecialIndexData header, and each
 * later item is either a SpecialIndexTypeList section title or a News content row. The two later
 * kinds are told apart by trying the section cast and falling back to News when it fails. The
 * header shows a description, a head picture, a carousel built from the first section whose
 * typedir is "picture", and a grid of the other section names whose clicks scroll the outer
 * PullToRefreshTchListView to the matching title row. Title rows open SpecialColumnActivity from
 * their More button, and content rows open a reader activity. All row kinds share the default
 * single recycled view type, so each branch checks the recycled view's holder class before reusing
 * it.
 */
package com.evrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.calvavik.activity.SpecialColumnActivity;
import com.evrovio.entity.News;
import com.evrovio.entity.SpecialIndexData;
import com.evrovio.entity.SpecialIndexTypeList;
import com.evrovio.view.GuideSwitchScrollLayout;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//特搜专题界面的适配器
public class SpecialIndexAdapter extends BaseAdapter {
	private Context mContext;// 上下文
	private ListView mlistView;
	private Typeface typeFace;// 字体
	/**
	 * getView casts index 0 to SpecialIndexData and each later entry to SpecialIndexTypeList
	 * first, then to News.
	 */
	private ArrayList<Object> mSIData;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Stored from the constructor; inside getView the parameter of the same name hides it.
	 */
	int position;
	/**
	 * Outer list that hosts these rows; the section grid scrolls it and the guide carousel
	 * receives it.
	 */
	private PullToRefreshTchListView mPullToRefreshTchListView;
	/**
	 * Reassigned on every header bind, so it belongs to the grid bound most recently.
	 */
	private SpecialColumnAdapter columnAdapter;
	private GuideAdapter guideAdapter;

	public SpecialIndexAdapter(Context context,Typeface typeface,
			ArrayList<Object> mSpecialIndexData,ImageLoader loader,DisplayImageOptions options,int position,PullToRefreshTchListView mPullToRefreshTchListView) {
		this.mContext = context;
		this.typeFace = typeface;
		this.mSIData = mSpecialIndexData;
		this.imageLoader = loader;
		this.options = options;
		this.position=position;
		this.mPullToRefreshTchListView=mPullToRefreshTchListView;
	}
	@Override
	public int getCount() {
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
		ViewHolder viewHolder = null;

		//添加头部
		if(position==0)
		{
			
			// Set only when a section whose typedir equals "picture" exists; that section's
			// content list then feeds the carousel. Unlike the grid filter, this test does not
			// trim typedir.
			boolean guidehide=false;
			ArrayList<News> guideData=new ArrayList<News>();
			SpecialIndexData fData = (SpecialIndexData) mSIData.get(0);
			
			
			// Stops at the first match, so any later picture section is ignored.
			for(int i=0;i<fData.getTypeList().size();i++)
			{
			if(fData.getTypeList().get(i).getTypedir().equals("picture"))
			{
				guideData=fData.getTypeList().get(i).getContentList();
				guidehide=true;
				break;
			}
			}
		 
	  if (convertView == null) {
		  
		  
		  // Screen metrics size the carousel; mContext is cast to Activity here, so any other
		  // Context throws ClassCastException.
		  DisplayMetrics dm = new DisplayMetrics();
		     ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		     
		  viewHolder = new ViewHolder();
		  
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.special_head, null);
			viewHolder.columList = (CustomListView) convertView.findViewById(R.id.sexangleView);
			viewHolder.description=(TextView) convertView.findViewById(R.id.description);
			viewHolder.head_pic=(ImageView) convertView.findViewById(R.id.head_pic);
			
			//动态加载首页header
			viewHolder.mRelativeLayout=(RelativeLayout) convertView.findViewById(R.id.guide_item);
		     // The carousel box spans the screen width at 0.5625 of it in height: a 1080 px wide
		     // screen gives 1080 * 0.5625 = 607.5, truncated to 607 px, placed below Special_head.
		     RelativeLayout.LayoutParams lp =  new RelativeLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels*0.5625f));
		     lp.addRule(RelativeLayout.BELOW,R.id.Special_head);
		     viewHolder.mRelativeLayout.setLayoutParams(lp);
		     
		     viewHolder.mGuideSwitchScrollLayout=(GuideSwitchScrollLayout)convertView.findViewById(R.id.ScrollLayout);
		     viewHolder.titleTextView=(TextView) convertView.findViewById(R.id.guide_title);
		     viewHolder.flagTextView=(TextView)convertView.findViewById(R.id.guide_flag);
		     
		     
			convertView.setTag(viewHolder);
	  }else{
		  try {
			// The recycled view may be a title or content row; its holder then fails this cast,
			// and the catch rebuilds the header exactly as the branch above does.
			viewHolder = (ViewHolder) convertView.getTag();
		} catch (Exception e) {
			
			  DisplayMetrics dm = new DisplayMetrics();
			     ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			     
			  viewHolder = new ViewHolder();
			  
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.special_head, null);
				viewHolder.columList = (CustomListView) convertView.findViewById(R.id.sexangleView);
				viewHolder.description=(TextView) convertView.findViewById(R.id.description);
				viewHolder.head_pic=(ImageView) convertView.findViewById(R.id.head_pic);
				
				//动态加载首页header
				viewHolder.mRelativeLayout=(RelativeLayout) convertView.findViewById(R.id.guide_item);
			     RelativeLayout.LayoutParams lp =  new RelativeLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels*0.5625f));
			     lp.addRule(RelativeLayout.BELOW,R.id.Special_head);
			     viewHolder.mRelativeLayout.setLayoutParams(lp);
			     
			     viewHolder.mGuideSwitchScrollLayout=(GuideSwitchScrollLayout)convertView.findViewById(R.id.ScrollLayout);
			     viewHolder.titleTextView=(TextView) convertView.findViewById(R.id.guide_title);
			     viewHolder.flagTextView=(TextView)convertView.findViewById(R.id.guide_flag);
			     
			     
				convertView.setTag(viewHolder);
		}
	  }

	  // With no picture section the carousel box is removed from layout.
	  if(guidehide==true)
	  {
		  showGuideView(guideData,viewHolder.mRelativeLayout,viewHolder.mGuideSwitchScrollLayout,viewHolder.titleTextView,viewHolder.flagTextView);
				  
	  }
	  else{
		  viewHolder.mRelativeLayout.setVisibility(View.GONE);
	  }
	  viewHolder.description.setText(fData.getDescription());
		imageLoader.displayImage(fData.getHeadPic(), viewHolder.head_pic, options);
		// The section grid and its click jumps are rebuilt on every header bind.
		showSexangleListView(fData.getTypeList(),viewHolder.columList);	
		
		return convertView;

		}else{
	 // The cast below decides the row kind: a SpecialIndexTypeList makes a section title row, and
	 // when the cast throws, the catch treats the item as News.
	 try {
		SpecialIndexTypeList mSpecialIndexTypeList = (SpecialIndexTypeList) mSIData
		 												 .get(position);
		
		TypeViewHolder mTypeViewHolder=null;
		 if (convertView == null) {
			 mTypeViewHolder = new TypeViewHolder();
				LayoutInflater inflater = LayoutInflater.from(mContext);
			 	convertView = inflater.inflate(R.layout.special_typelist, null);	
			 	mTypeViewHolder.type_name=(TextView) convertView.findViewById(R.id.type_name);
			 	mTypeViewHolder.more_btn=(Button) convertView.findViewById(R.id.more_btn);
			 	convertView.setTag(mTypeViewHolder);
		  }else{
			  try {
				  // A recycled header or content row carries another holder class, fails this cast
				  // and is replaced by a freshly inflated title row.
				  mTypeViewHolder = (TypeViewHolder) convertView.getTag();
			} catch (Exception e) {
			
					 mTypeViewHolder = new TypeViewHolder();
						LayoutInflater inflater = LayoutInflater.from(mContext);
					 	convertView = inflater.inflate(R.layout.special_typelist, null);	
					 	mTypeViewHolder.type_name=(TextView) convertView.findViewById(R.id.type_name);
					 	mTypeViewHolder.more_btn=(Button) convertView.findViewById(R.id.more_btn);
					 	convertView.setTag(mTypeViewHolder);
			}
		  }
		  
		  mTypeViewHolder.type_name.setText(mSpecialIndexTypeList.getName());
		  // The listener is replaced on each bind so the button opens the section bound now,
		  // passing its specialid and its typeid as specialcolumnid.
		  mTypeViewHolder.more_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				Intent intent = new Intent();
				intent.putExtra("specialid", mSpecialIndexTypeList.getSpecialid());  
				intent.putExtra("specialcolumnid", mSpecialIndexTypeList.getTypeid());
				intent.setClass(mContext, SpecialColumnActivity.class);
				mContext.startActivity(intent);			
			}
		});

	} catch (Exception e) {
		final News mNews = (News) mSIData.get(position);
		TypeContentViewHolder mTypeContentViewHolder=null;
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
			 // Also runs for freshly inflated rows, where it just reads back the holder set above;
			 // a recycled header or title row fails the cast and is rebuilt in the catch.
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
			// Replaced on every bind, so a recycled row opens the News it shows now.
			mTypeContentViewHolder.Special_contentlist.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The News goes into a Bundle under "NewsEntity", and that Bundle into the
					// intent under "bundle".
					bundle.putSerializable("NewsEntity", mNews);
					intent.putExtra("bundle", bundle);
					intent.putExtra("isPush", false);
					// A non-empty pageurl opens ReadImageActivity; an empty one opens
					// ReadActivity.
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
	}}
	return convertView;

	}

	private static class ViewHolder{
		TextView description;
		ImageView head_pic;
		CustomListView columList;
		
		RelativeLayout mRelativeLayout;
		GuideSwitchScrollLayout mGuideSwitchScrollLayout;
		TextView titleTextView;
		TextView flagTextView;
		
	}
	private static class TypeViewHolder{
		TextView type_name;
		Button more_btn;
	}
	private static class TypeContentViewHolder{
		TextView title;
		ImageView thumb;
		RelativeLayout Special_contentlist;
	}
	
	/**
	 * Lists the names of sections whose trimmed typedir is neither "picture" nor "comment" in a
	 * SpecialColumnAdapter grid with dividers set to 10, and maps a click at grid position p to a
	 * row of the outer list.
	 */
	private void showSexangleListView(final ArrayList<SpecialIndexTypeList> type_list,CustomListView lv) {
		List<String> list = new ArrayList<String>();
		// the sections the list shows, which the jump below counts
		final ArrayList<SpecialIndexTypeList> shown = new ArrayList<SpecialIndexTypeList>();
		for(int i=0;i<type_list.size();i++){
			if(!type_list.get(i).getTypedir().trim().equals("picture") && !type_list.get(i).getTypedir().trim().equals("comment")) {
			list.add(type_list.get(i).getName());
			shown.add(type_list.get(i));
			}
		}
		
		columnAdapter = new SpecialColumnAdapter(mContext, list);
		lv.setDividerHeight(10);
		lv.setDividerWidth(10);
		lv.setAdapter(columnAdapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid position 0 jumps to row 2, the same value the loop below yields when there
				// are no earlier sections.
				if(position==0)
				{
				
						// Posting runs the jump on the list's thread after the current click
						// handling returns; focus is taken from touch before setSelection is
						// called.
						mPullToRefreshTchListView.post(new Runnable() {
				        @Override
				        public void run() {
				        	mPullToRefreshTchListView.requestFocusFromTouch(); 
				        		mPullToRefreshTchListView.setSelection(2);
				   }
	        });
				}else{
					 // The target row starts at 2 and adds, for each earlier section shown, its
					 // content rows plus one title row. With content sizes 3 and 4, position 2
					 // gives 2 + 4 + 5 = 11.
					 int scrollitem=2;
					
					 // skip each preceding type: its title row plus its content rows
					 for(int j=0;j<position;j++)
					 {
						 scrollitem=scrollitem+shown.get(j).getContentList().size()+1;
					 }
					 // The sum matches the outer rows only if the data holds each shown section as
					 // a title row followed by its content rows, in grid order, with no rows for
					 // picture or comment sections among them.
					 final int scrollitemfinal=scrollitem;
						mPullToRefreshTchListView.post(new Runnable() {
				        @Override
				        public void run() {
				        	mPullToRefreshTchListView.requestFocusFromTouch(); 
				        		mPullToRefreshTchListView.setSelection(scrollitemfinal);
				   }
	        });
					   
					 
				}
				
			}
		});
	};
	
	/**
	 * Builds a new GuideAdapter over the carousel views and the outer list, then loads it with the
	 * picture section's News items.
	 */
	private void showGuideView(ArrayList<News> mFocus,RelativeLayout mRelativeLayout,GuideSwitchScrollLayout mgGuideSwitchScrollLayout,TextView titTextView,TextView flagtTextView) {

		guideAdapter=new GuideAdapter(mContext, mPullToRefreshTchListView, mgGuideSwitchScrollLayout, titTextView, flagtTextView,imageLoader,options);
		guideAdapter.refreshPage(mFocus);

	}
	
	

}
