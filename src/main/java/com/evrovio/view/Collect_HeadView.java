/*
 * Builds a title bar from the collect_head layout, exposing setters for the title's text, colour
 * and typeface, plus a public edit button that callers wire up themselves. Every constructor
 * funnels into init, which keeps the hosting Activity so that the back button can either open
 * SetActivity with a slide animation or finish that Activity, as the setButtonBackground flag
 * selects.
 */
package com.evrovio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.SetActivity;

public class Collect_HeadView extends RelativeLayout
{
	protected Activity activity;
	protected TextView mTextView;
	protected Button backButton;
	protected Context mContext;
	public Button editButton;
	
	private boolean setButtonBackground=false;

	public Collect_HeadView(Context context)
	{
		super(context);
		init(context);
	}

	public Collect_HeadView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public Collect_HeadView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// The cast requires the view to be created with an Activity context; any other Context,
		// such as an application context, throws ClassCastException here.
		activity = (Activity) context;
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.collect_head, this);
		String contextString = mContext.toString();
		String className = contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
		mTextView = (TextView) findViewById(R.id.collect_head_title);
		backButton = (Button) findViewById(R.id.setbutton);
		// editButton gets no listener in this class, so callers attach one directly through the
		// public field.
		editButton=(Button)findViewById(R.id.collect_edit_button);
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

	public void setTextColor(int color)
	{
		mTextView.setTextColor(color);
	}

	public void setText(int resid)
	{
		mTextView.setText(resid);
	}

	public void setTypeface(Typeface tf)
	{
		mTextView.setTypeface(tf);
	}

	/**
	 * This replaces the listener installed in init rather than adding to it, so the
	 * SetActivity-or-finish behaviour is gone once it is called.
	 */
	public void setOnBackClickListener(OnClickListener listener)
	{
		backButton.setOnClickListener(listener);
	}

}
