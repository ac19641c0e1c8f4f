/*
 * Backs a list of Comment rows, showing each comment's text, support count and user name, plus a
 * support button. A tap on the button only acts when the network is available and the comment's
 * support flag is still null. It then marks the comment supported in the shared list, switches the
 * button background, and sends a GET through postData. A successful response raises that comment's
 * count by one and refreshes the list. The button's look is recomputed from the Comment on every
 * getView, so recycled rows follow the list's state rather than the row they last showed.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calvavik.activity.R;
import com.evrovio.entity.Comment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

public class CommentAdapter extends BaseAdapter {
	
	/**
	 * Shared with the caller. getView and postData both read and change its Comment objects by
	 * position, and the success callback updates whichever comment sits at the tapped index when
	 * the response arrives.
	 */
	private ArrayList<Comment> mList;
	private Context mContext;
	
	public CommentAdapter(Context mContext, ArrayList<Comment> mList){
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Both values are final so the click listener below captures this row's comment and index.
		final Comment mComment = mList.get(position);
		final int supportitem = position;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_item, null);
			holder.mButtonView = (Button) convertView.findViewById(R.id.comment_btu_support);
			// Captured once per inflated view, before any support background is applied, so reused
			// rows can be reset to the layout's original button look.
			holder.mDefaultBackground = holder.mButtonView.getBackground();
			holder.mContentView = (TextView) convertView.findViewById(R.id.comment_content);
			holder.mSupportView = (TextView) convertView.findViewById(R.id.comment_support);
			holder.mUserNameView = (TextView) convertView.findViewById(R.id.comment_username);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final ViewHolder holder1 = holder;
		// A fresh listener is installed on every bind, replacing the one from the row this view
		// showed before.
		holder.mButtonView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(NetworkUtils.isNetworkAvailable(mContext)){
					// A null flag means not yet supported. The flag is set to true before the
					// request is sent, and nothing here clears it, so later taps on this comment
					// send nothing.
					if(mComment.getSupportbut() == null){
						holder1.mButtonView.setBackgroundResource(R.drawable.support_click);
						mList.get(supportitem).setSupportbut(true);
						// These values are sent as query parameters on the GET issued by postData.
						RequestParams params = new RequestParams();
						params.put("m", "comment");
						params.put("c", "index");
						params.put("a", "app_support");
						params.put("commentid", mComment.getCommentid());
						params.put("id", mComment.getId());
						postData(params,position);
					}
				}else{
					Toast.makeText(mContext, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		holder.mContentView.setText(mComment.getContent());
		holder.mSupportView.setText(Integer.toString(mComment.getSupport()));
		holder.mUserNameView.setText(mComment.getUsername());
		// Any non-null flag counts as supported. Otherwise the cached default background is
		// restored so a reused view does not keep another row's supported look.
		if(mComment.getSupportbut() != null){
			holder.mButtonView.setBackgroundResource(R.drawable.support_click);
		}else{
			holder.mButtonView.setBackgroundDrawable(holder.mDefaultBackground);
		}
		
		return convertView;
	}
	
	/**
	 * Issues the request asynchronously. supportitem is the list index to credit when the request
	 * succeeds.
	 */
	public void postData(RequestParams params,final int supportitem) {
		AsyncHttpClient syncHttpClient = new AsyncHttpClient();
		syncHttpClient.get("http://www.newsportal.example/index.php?siteid=8&", params, new AsyncHttpResponseHandler() {
			
		    @Override
		    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		       
		    	String content;
				try {
					content = new String(response, "UTF-8");
					// The count is raised locally by one rather than read from the response, e.g.
					// 4 becomes 5, and notifyDataSetChanged redraws the row with the new number.
					int support = mList.get(supportitem).getSupport();
					support++;
					mList.get(supportitem).setSupport(support);
					notifyDataSetChanged();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		    }

		    @Override
		    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		         
		    }
		});
	}
	
	/**
	 * Cache of row views, stored as the inflated view's tag.
	 */
	private class ViewHolder {
		TextView mContentView;
		TextView mSupportView;
		TextView mUserNameView;
		Button mButtonView;
		Drawable mDefaultBackground;
	}
	

}
