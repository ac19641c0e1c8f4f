/*
 * Binds the service grid's AppBean list to RecyclerView cells. The view type is the bean type's
 * ordinal, which onCreateViewHolder turns back into the type to pick one of two layouts. Each
 * cell's click reports its adapter position to the listener given to setItemClickListener.
 */
package com.calvavik.activity.Activity.Service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.Utils.ImageLoader;

import java.util.ArrayList;

/**
 * The service grid's cells, one per AppBean: a group title (TypeGroup), an icon with its title
 * (Type_1, and Type_2 in a half row) or the trailing row (Type_3). Every cell reports its position
 * to the click listener; the fragment decides what a position opens.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public interface ItemClickListener {
		void onItemClick(int position);
	}
	
	private ArrayList<AppBean> beans;
	private LayoutInflater inflater;
	/**
	 * Read when a click happens, not when a cell is bound, so it may be set or replaced after the
	 * list is shown.
	 */
	private ItemClickListener itemClickListener;
	
	public ServiceAdapter(ArrayList<AppBean> beans, Context context) {
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The ordinal round-trips through values() in onCreateViewHolder, so the two stay in step
		// however the enum is ordered.
		return beans.get(position).getType().ordinal();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		AppBean.Type type = AppBean.Type.values()[viewType];
		// Type_1 and Type_2 share the icon layout; every other type uses the group layout.
		int layout = type == AppBean.Type.Type_1 || type == AppBean.Type.Type_2
				? R.layout.service_item : R.layout.service_group_item;
		return new Holder(inflater.inflate(layout, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		Holder holder = (Holder) viewHolder;
		AppBean bean = beans.get(position);
		if (bean.getType() == AppBean.Type.TypeGroup) {
			holder.title.setText(bean.getGroupTitle());
		} else if (bean.getType() == AppBean.Type.Type_3) {
			// Cleared because a recycled holder may still show an earlier title.
			holder.title.setText("");
		} else {
			// Every type other than TypeGroup and Type_3 gets its icon loaded as well as its
			// title.
			holder.title.setText(bean.getTitle());
			ImageLoader.display(holder.icon, bean.getIcon());
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					// The position passed is the one this cell was bound at.
					itemClickListener.onItemClick(position);
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return beans.size();
	}
	
	static class Holder extends RecyclerView.ViewHolder {
		TextView title;
		ImageView icon;
		
		Holder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.service_item_title);
			icon = (ImageView) itemView.findViewById(R.id.service_item_icon);
		}
	}
}
