/*
 * A horizontally scrollable tab strip: radio buttons inflated into a RadioGroup inside a
 * HorizontalScrollView, with an image that slides under the selected tab. setData replaces all
 * tabs and then selects the first one after a short delay. Each tab's click handler calls
 * setViewChanged with that tab's index. setViewChanged scrolls the strip to centre the tab,
 * resizes and moves the slider, restyles every tab and reports the index to the listener. Each
 * constructor runs initList, so radioButtons exists before addTab or setViewChanged can use it.
 */
package com.calvavik.activity.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.calvavik.activity.R;

import java.util.ArrayList;

@SuppressLint("NewApi") public class RadioGroupSlide extends RelativeLayout {

	private static final String TAG = "RadioGroupSlide";

	private Context context;

	private OnSelectListener listener;

	private HorizontalScrollView scrollView;

	private ImageView sliderImage;

	protected float offset = 0.0f;

	private RadioGroup radioGroup;
	/**
	 * Kept in the same order as the RadioGroup's children; a button's position here is its tab
	 * index.
	 */
	private ArrayList<RadioButton> radioButtons;

	public interface OnSelectListener {
		void onSelected(int index);
	}

	public RadioGroupSlide(Context context) {
		super(context);
		this.context = context;
		initViews();
		initList();
	}

	public RadioGroupSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		initList();

	}

	public RadioGroupSlide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
		initList();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.radio_group_slider, this);
		scrollView = (HorizontalScrollView) findViewById(R.id.radio_group_slider_horizontal);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group_slider_view);
		sliderImage = (ImageView) findViewById(R.id.radio_group_slider_iv);
	}

	public void setData(ArrayList<String> list, OnSelectListener listener) {
		this.listener = listener;
		// The listener is stored even for a null or empty list, but the existing tabs are then
		// left unchanged.
		if (list == null || list.size() == 0)
			return;
		radioGroup.removeAllViews();
		radioButtons.clear();
		for (String item : list)
			addTab(item);
		// The first selection is posted rather than run at once, because setViewChanged reads
		// button widths and positions, and those are only set after layout.
		postDelayed(new Runnable() {
			@Override public void run() {
				setViewChanged(0);
			}
		}, 100);
	}

	public void addTab(String item) {
		RadioButton btn = (RadioButton) LayoutInflater.from(context).inflate(R.layout.radio_button_styte, null);
		// The tag and the captured index both equal the count before this button is added, so
		// indexes are zero-based and match positions in radioButtons.
		btn.setTag(radioButtons.size());
		btn.setText(item);

		final int index = radioButtons.size();
		btn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				setViewChanged(index);
			}
		});

		radioGroup.addView(btn);
		radioButtons.add(btn);
		// RadioGroup is a LinearLayout, so addView has given the button LinearLayout params. This
		// is why the margin can only be read and set after addView.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
		params.setMargins(0, 0, 10, 0);// 设置右间距为10
		btn.setLayoutParams(params);
	}

	public void setViewChanged(final int i) {
		// Indexes at or past the number of tabs are ignored.
		if (radioButtons.size() <= i) return;
		// p is the gap that would centre the tab on the screen, and s is the scroll offset that
		// puts the tab's left edge at p. For example, with a 1080 px screen and a 200 px tab at
		// left 900, p = 440 and s = 460. Negative offsets for early tabs leave the strip at its
		// start.
		int p = (getResources().getDisplayMetrics().widthPixels - radioButtons.get(i).getWidth()) / 2;
		int s = radioButtons.get(i).getLeft() - p;
		scrollView.smoothScrollTo(s, 0);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderImage.getLayoutParams();
		params.width = radioButtons.get(i).getRight() - radioButtons.get(i).getLeft();
		sliderImage.setLayoutParams(params);

		// Every tab is reset to the unselected colour and 14sp first, so only the chosen tab ends
		// up red at 18sp.
		for (RadioButton item : radioButtons) {
			item.setTextColor(getResources().getColor(R.color.black2_lable));
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}

		RadioButton item = radioButtons.get(i);
		item.setTextColor(getResources().getColor(R.color.red_normal));
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		sliderImage.setTranslationX(item.getLeft());

		// The listener is called without a null check, so setData must have been given a listener
		// before any tab is selected.
		listener.onSelected(i);
	}

	private void initList() {
		radioButtons = new ArrayList<RadioButton>();
	}
}
