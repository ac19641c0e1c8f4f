/*
 * Builds the main title bar from the common_head layout, with a logo view and a title view that
 * setText(String, int) swaps between. init loads an asset typeface for the title and then reads
 * the host Activity's simple class name from its toString. On MainActivity only, the back button
 * gets a different background and setButtonBackground is raised. Callers supply the back behaviour
 * through setOnBackClickListener and can hide or show that button.
 */
package com.evrovio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;

public class Common_HeadView extends RelativeLayout
{
	protected Activity activity;
	private Typeface typeFace;
	protected TextView mTextView_title;
	protected TextView mTextView_logo;
	protected Button backButton;
	protected Button searchButton;
	protected Context mContext;
	
	private boolean setButtonBackground=false;

	public Common_HeadView(Context context)
	{
		super(context);
		init(context);
	}

	public Common_HeadView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public Common_HeadView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		activity = (Activity) context;
		mContext = context;
		// Typeface.createFromAsset throws if the font file is not packaged in assets, so inflating
		// this view depends on that asset.
		typeFace=Typeface.createFromAsset(mContext.getAssets(), "FZJPSSJW.TTF");
		LayoutInflater.from(getContext()).inflate(R.layout.common_head, this);
		String contextString = mContext.toString();
		// This relies on Object's default toString form, package.ClassName@hash. For
		// "com.x.MainActivity@41b2" the slice runs from after the last dot up to the at sign,
		// giving "MainActivity". A toString without '@' makes indexOf return -1, and substring
		// then throws.
		String className = contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
		mTextView_logo = (TextView) findViewById(R.id.common_head_logo);
		mTextView_title = (TextView) findViewById(R.id.common_head_title);
		mTextView_title.setTypeface(typeFace);
		backButton = (Button) findViewById(R.id.setbutton);
		searchButton=(Button)findViewById(R.id.searchbutton);
		if (className.equals("MainActivity"))
		{
			setButtonBackground=true;
			backButton.setBackgroundResource(R.drawable.index_click_set);
		}
		backButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}

		});
		
		searchButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
			}
		});
	}

	public void setText(String text)
	{
		mTextView_title.setText(text);
	}
	
	/**
	 * INVISIBLE keeps the button's space in the layout, so the title does not shift.
	 */
	public void setButtonBackInvisible()
	{
		backButton.setVisibility(View.INVISIBLE);
	}
	
	public void setButtonBackVisible()
	{
		backButton.setVisibility(View.VISIBLE);
	}

	public void setText(int resid)
	{
		mTextView_title.setText(resid);
	}

	public void setText(String text, int ColumnInt)
	{

		// A column of 0 shows the logo and ignores text; any other value shows the title with
		// text.
		if (ColumnInt == 0)
		{
			mTextView_title.setVisibility(View.GONE);
			mTextView_logo.setVisibility(View.VISIBLE);
		}
		else
		{
			mTextView_title.setVisibility(View.VISIBLE);
			mTextView_logo.setVisibility(View.GONE);
			mTextView_title.setText(text);
		}
	}

	public void setOnBackClickListener(OnClickListener listener)
	{
		backButton.setOnClickListener(listener);
	}

}
