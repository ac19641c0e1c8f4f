/*
 * Builds a services panel of five image buttons: four open WebViewActivity with a web address and
 * a title through webOnclickListener, and the fifth starts WarningActivity. Both routes start
 * activities from mContext, which comes from the constructor or, when the framework recreates the
 * fragment through the no-argument constructor, from getActivity() in onCreateView.
 */
package com.calvavik.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class NewsFragment extends Fragment{
	private View currentView; 
	private MainActivity mContext;
	private ImageButton dyButton,tqButton,wzbButton,kdButton,yjButton;

	public NewsFragment(MainActivity context){
		this.mContext=context;
	}

	public NewsFragment(){
	}
	
	/**
	 * currentView is set only in onCreateView, so this method and getCurrentViewParams need the
	 * view to have been created first.
	 */
	public void setCurrentViewPararms(FrameLayout.LayoutParams params){
		currentView.setLayoutParams(params);
	}

	public FrameLayout.LayoutParams getCurrentViewParams(){
		// The cast needs the view's parent to have given it FrameLayout params.
		return (FrameLayout.LayoutParams) currentView.getLayoutParams();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mContext == null) {
			// The hosting activity must be a MainActivity, or this cast throws.
			mContext = (MainActivity) getActivity();
		}
		currentView =  inflater.inflate(R.layout.slidingpane_serve_layout, container,false);
		dyButton = (ImageButton) currentView.findViewById(R.id.serve_dy);
		tqButton = (ImageButton) currentView.findViewById(R.id.serve_tq);
		wzbButton = (ImageButton) currentView.findViewById(R.id.serve_wz);
		kdButton = (ImageButton) currentView.findViewById(R.id.serve_kd);
		yjButton = (ImageButton) currentView.findViewById(R.id.serve_yj);
		
		dyButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				webOnclickListener("https://mdianying.baidu.com/","电影");
			}
		});
		
		tqButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webOnclickListener("http://tq.360.cn","天气");				
			}
		});
		
		wzbButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				webOnclickListener("http://gz.122.gov.cn","违章");	
			}
		});
		
		kdButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				webOnclickListener("http://m.kuaidi100.com","快递");
			}
		});
		
		yjButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
				 intent.setClass(mContext, WarningActivity.class);
				 mContext.startActivity(intent);
			}
		});
		return currentView;
	}

	private void webOnclickListener(String WebUrl, String WebName) {
		Intent intent = new Intent();//实例化一个Intent
		// Besides WebUrl and WebName, the intent carries this empty Bundle under the key "bundle".
		Bundle mbundle =new Bundle();
		 //放入一个空的Bundle
		intent.putExtra("bundle", mbundle);
		//添加网址和名称
		intent.putExtra("WebUrl", WebUrl);
		intent.putExtra("WebName", WebName);
		intent.setClass(mContext, WebViewActivity.class);
		mContext.startActivity(intent);
	}	
}
