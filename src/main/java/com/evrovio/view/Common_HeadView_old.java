/*
 * A variant of the common_head title bar with a single title view and the search button hidden.
 * init keeps the host Activity and installs a back handler. When setButtonBackground is set, that
 * handler opens SetActivity with a right-to-left slide; otherwise it finishes the Activity with
 * its own transition. setOnBackClickListener replaces that handler entirely.
 */
package com.evrovio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.SetActivity;

public class Common_HeadView_old extends RelativeLayout
{
	protected Activity activity;
	protected TextView mTextView;
	protected Button backButton;
	protected Context mContext;
	
	protected Button searchButton;
	
	private boolean setButtonBackground=false;

	public Common_HeadView_old(Context context)
	{
		super(context);
		init(context);
	}

	public Common_HeadView_old(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public Common_HeadView_old(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// Requires an Activity context: the cast fails for any other Context, and the back handler
		// needs the Activity to finish it and to override transitions.
		activity = (Activity) context;
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.common_head, this);
		String contextString = mContext.toString();
		String className = contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
		mTextView = (TextView) findViewById(R.id.common_head_title);
		backButton = (Button) findViewById(R.id.setbutton);
		searchButton=(Button)findViewById(R.id.searchbutton);
		// GONE rather than INVISIBLE, so the search button takes no space and the layout reflows
		// as if it were absent.
		searchButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (setButtonBackground)
				{
					Intent intent = new Intent();
					intent.setClass(mContext, SetActivity.class);
					mContext.startActivity(intent);
					activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
				}
				else
				{
					activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_left);
					activity.finish();
				}
			}

		});
	}

	public void setText(String text)
	{
		mTextView.setText(text);
	}

	public void setText(int resid)
	{
		mTextView.setText(resid);
	}

	public void setOnBackClickListener(OnClickListener listener)
	{
		backButton.setOnClickListener(listener);
	}

}
