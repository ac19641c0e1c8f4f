/*
 * Feeds a list of Column entries into menu rows: each row shows the column's name in a font loaded
 * from the app assets and an icon fetched by the shared ImageLoader from a fixed host plus the
 * column's icon path. Tapping a row opens one of two activities, chosen by the column name, and
 * passes the column's id, name and description as intent extras. The list is held by reference, so
 * the row count and contents follow whatever the caller's list holds when the view asks.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.NewsActivity;
import com.calvavik.activity.PicVideoActivity;
import com.calvavik.activity.R;
import com.evrovio.entity.Column;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NavAdapter extends BaseAdapter {
	ArrayList<Column> ColumnList;
	Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private static final String IMAGE_CACHE_DIR = "thumbs";
	private Typeface typeFace;
	int position;
	
	public NavAdapter(Context context, ArrayList<Column> ColumnList,
			ImageLoader imageLoader, DisplayImageOptions options,int position) {
		this.context = context;
		this.ColumnList = ColumnList;
		this.imageLoader = imageLoader;
		this.options = options;
		this.position = position;
		// The typeface is loaded once per adapter and shared by every row instead of being loaded
		// on each bind.
		typeFace = Typeface.createFromAsset(context.getAssets(), "FZJPSSJW.TTF");

	}

	@Override
	public int getCount() {
		return ColumnList.size();
	}

	@Override
	public Object getItem(int position) {
		return ColumnList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not stay with an entry when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup pareant) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.menu_item, null);
			holder.catname = (TextView) convertView.findViewById(R.id.ItemCatName);
			holder.caticon = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.ItemId = (RelativeLayout) convertView.findViewById(R.id.ItemId);
			convertView.setTag(holder);
		} else {
			try {
				// A recycled view whose tag is not a ViewHolder makes this cast throw; the catch
				// then inflates and tags a fresh row instead of reusing that view.
				holder = (ViewHolder) convertView.getTag();
			} catch (Exception e) {
				holder = new ViewHolder();
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater.inflate(R.layout.menu_item, null);
				holder.catname = (TextView) convertView.findViewById(R.id.ItemCatName);
				holder.caticon = (ImageView) convertView.findViewById(R.id.ItemImage);
				holder.ItemId = (RelativeLayout) convertView.findViewById(R.id.ItemId);
				convertView.setTag(holder);
			}
		}
		holder.catname.setText(ColumnList.get(position).getCatname());
		holder.catname.setTypeface(typeFace);
		// The icon path is appended to the host with no separator, so it must begin with a slash;
		// for example "/a.png" yields the host followed by "/a.png".
		imageLoader.displayImage("http://www.magazine-site.example" + ColumnList.get(position).getCaticon(), holder.caticon, options);
		
		// A new listener replaces the old one on every bind, so a recycled row opens the column of
		// the position it was last bound to.
		holder.ItemId.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = null;
				// The list is read again at click time, not bind time; only this exact category
				// name routes to PicVideoActivity, and any other name goes to NewsActivity.
				if(ColumnList.get(position).getCatname().equals("图片")){
					intent = new Intent(context, PicVideoActivity.class);
				}else{
					intent = new Intent(context, NewsActivity.class);
				}
				intent.putExtra("catid",ColumnList.get(position).getCatid());
				intent.putExtra("catname",ColumnList.get(position).getCatname());
				intent.putExtra("catdescription",ColumnList.get(position).getCatdescription());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Returns the category id of the entry at that position; any position outside 0 to
	 * getCount()-1 throws IndexOutOfBoundsException from the list.
	 */
	public final String getCatId(int position) {
		String catid = ColumnList.get(position).getCatid();
		return catid;
	}
	private static class ViewHolder {

		RelativeLayout  ItemId; 
		TextView catname;
		ImageView caticon;
		
		
	}
}
