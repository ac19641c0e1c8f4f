/*
 * Shows the saved News rows from a local database in a pull-to-refresh list, loading CountItem
 * rows per page through a footer load. An edit button switches a selection mode that shows
 * checkboxes, and from there rows can be selected one by one or all at once and deleted.
 * mListItems is the list the adapter displays. The adapter's visiblecheck and ischeck maps are
 * keyed by row index, so they must stay in step with mListItems whenever rows are added or
 * removed. isSelect records which mode is active.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovio.adapter.CollectMainAdapter;
import com.evrovio.entity.News;
import com.evrovio.util.DatabaseUtils;
import com.evrovio.view.Collect_HeadView;
import com.evrovio.view.SpinPullToRefreshListView;
import com.evrovio.view.SpinPullToRefreshListView.OnRefreshListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class CollecttionActivity extends Activity {
	private CollectMainAdapter mAdapter;
	private TextView mLoadMoretTextView;
	private SpinPullToRefreshListView mPullToRefreshTchListView;
	private Collect_HeadView mheadView;
	private Typeface typeFace;
	private RelativeLayout mSelectLayout;
	private Button mDeleteButton;
	private Button mSelectAllButton;
	/**
	 * This same list object goes to the adapter, so rows added or removed here appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<News> mListItems = new ArrayList<News>();
	private ArrayList<News> mNextItems = new ArrayList<News>();
	/**
	 * Filled and emptied as rows are tapped and cleared when edit mode toggles; deleteListItem
	 * reads ischeck, not this list.
	 */
	private List<News> selectid =new ArrayList<News>();
	/**
	 * Offset of the current page; it is set to the number of loaded rows on each footer load.
	 */
	private int ListItem = 0;
	/**
	 * Page size for getScrollData; the check after the first load compares against the literal 10,
	 * which has the same value.
	 */
	private final int CountItem = 10;
	private DatabaseUtils mDatabaseUtils;
	private boolean isSelect = false;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collecttion);
		mPullToRefreshTchListView = (SpinPullToRefreshListView) findViewById(R.id.conllecttion_list);
		TextView headerTextView = (TextView) findViewById(R.id.pull_to_refresh_text);
		mLoadMoretTextView = (TextView) findViewById(R.id.loadmore_text);
		mheadView = (Collect_HeadView) findViewById(R.id.collect_headview);
		typeFace = Typeface.createFromAsset(getAssets(), "FZJPSSJW.TTF");
		mheadView.setText("我的收藏");
		mheadView.setTypeface(typeFace);
		headerTextView.setVisibility(View.GONE);	
		mSelectLayout=(RelativeLayout)findViewById(R.id.collect_select);
		mSelectLayout.setVisibility(View.GONE);
		mDeleteButton=(Button)findViewById(R.id.collect_deletebutton);
		mDeleteButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteListItem();
			}
		});
		mSelectAllButton=(Button)findViewById(R.id.collect_selectall);
		mSelectAllButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectAll();
			}
		});
		


		// The News table is created if it is missing before the first page is read. If opening for
		// writing fails, mListItems stays the empty list from its field initializer.
		mDatabaseUtils = new DatabaseUtils(CollecttionActivity.this);
		mDatabaseUtils.opReadDatabase();
		boolean opState = mDatabaseUtils.opWriteDatabase();		
		if(opState){
			boolean isTableExists = mDatabaseUtils.hasTable("News");
			if (!isTableExists) {
				mDatabaseUtils.createTable();
			}
			mListItems = mDatabaseUtils.getScrollData(ListItem, CountItem);
		}

		if (mListItems.size() == 0) {
			Toast.makeText(CollecttionActivity.this, "无收藏记录", Toast.LENGTH_SHORT).show();
		}

		// A first page shorter than a full page means every row is already loaded, so the
		// load-more footer is hidden.
		if (mListItems.size() < 10) {
			mLoadMoretTextView.setVisibility(View.GONE);
		}
		ImageLoaderConfiguration loaderConfiguration = ImageLoaderConfiguration
				.createDefault(CollecttionActivity.this);
		
		// A placeholder drawable is shown while an image loads and when it fails. RGB_565 stores
		// each pixel in two bytes, and IN_SAMPLE_INT downscales by a whole-number factor.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty)
				.showImageOnFail(R.drawable.index_common_empty)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		
		ImageLoader.getInstance().init(loaderConfiguration);
		imageLoader = ImageLoader.getInstance();
		

		mAdapter = new CollectMainAdapter(CollecttionActivity.this, mListItems,imageLoader,options);
		mPullToRefreshTchListView.setAdapter(mAdapter);

		mPullToRefreshTchListView
				.setOnRefreshListener(new OnRefreshListener() {

					@Override
					public void onPullRefresh() {
						// Pulling only ends the refresh animation; no rows are reloaded.
						mPullToRefreshTchListView.onRefreshComplete();
					}

					@Override
					public void onFooterRefresh() {
						// Sets the offset to the number of rows already shown before the query,
						// so after a full first page rows 10 to 19 are fetched.
						ListItem = mListItems.size();
						mNextItems = mDatabaseUtils.getScrollData(ListItem,CountItem);
						if (mNextItems.size() != 0) {
							for (int i = 0; i < mNextItems.size(); i++) {
								News infoEntity = mNextItems.get(i);
								mListItems.add(infoEntity);
								// In edit mode each new row gets entries under the next free index
								// so the maps keep pace with the list; 0 is View.VISIBLE, so new
								// rows show their checkbox.
								if(isSelect){
									mAdapter.visiblecheck.put(mAdapter.visiblecheck.size(), 0);
									mAdapter.ischeck.put(mAdapter.ischeck.size(), false);
								}							
							}
							System.out.println("wwwww==>"+mAdapter.visiblecheck.size()+"dddd==>"+mListItems.size());
							mNextItems.clear();
							mAdapter.notifyDataSetChanged();
						} else {
							Toast.makeText(CollecttionActivity.this, "加载完成",Toast.LENGTH_SHORT).show();
							mLoadMoretTextView.setVisibility(View.GONE);
						}
						// Called in both branches so the footer stops its loading state even when
						// no rows came back.
						mPullToRefreshTchListView.onLoadMoreComplete();
					}
				});
		

		mPullToRefreshTchListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
				// Expects each row view to be a LinearLayout whose first child is the checkbox.
				LinearLayout mLayout=(LinearLayout)view;
				CheckBox mCheckBox=(CheckBox)mLayout.getChildAt(0);
				if (mCheckBox.isChecked()) {										
					mCheckBox.setChecked(false);
					// The click position is shifted down by one, so position 1 maps to mListItems
					// index 0.
					selectid.remove(mListItems.get(position-1));
					mAdapter.ischeck.put(position-1, false);
				}else{
					mCheckBox.setChecked(true);
					mAdapter.ischeck.put(position-1, true);
					selectid.add(mListItems.get(position-1));
				}

			}
		});
		
		// Both maps are emptied and then rebuilt for every loaded row, so no keys from earlier
		// states are left behind. Every checkbox starts unchecked whichever way the mode flips.
		mheadView.editButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectid.clear();
				mAdapter.visiblecheck.clear();
				mAdapter.ischeck.clear();
				if (isSelect) {								
						for(int i=0;i<mListItems.size();i++){
							mAdapter.visiblecheck.put(i, View.GONE);
							mAdapter.ischeck.put(i, false);
						}
						mSelectLayout.setVisibility(View.GONE);
						isSelect = false;
				}else{
					for(int i=0;i<mListItems.size();i++){
						mAdapter.visiblecheck.put(i, View.VISIBLE);
						mAdapter.ischeck.put(i, false);
					}
					mSelectLayout.setVisibility(View.VISIBLE);
					isSelect = true;
				}
				mAdapter.notifyDataSetChanged();
			}
		});

	}
	
	/**
	 * Deletes each checked row from the database and the list, then rebuilds the maps for the
	 * remaining rows and leaves edit mode. Example: with rows A, B, C and only B checked, A is
	 * kept at i=0, d=0. B is deleted at i=1, d=1, and i steps back, so C, now at list index 1, is
	 * checked against ischeck key 2. ischeck needs an entry for each original index, which edit
	 * mode and selectAll provide.
	 */
	private void deleteListItem() {
		// d follows the original positions while i follows the shrinking list
		int d=0;
		for(int i=0;i<mListItems.size();i++){
			if(mAdapter.ischeck.get(d)){
				mDatabaseUtils.delete("News", mListItems.get(i).getId());
				mListItems.remove(i);
				mAdapter.ischeck.remove(i);
				--i;
			}
			d++;
		}
		
		// After removals the remaining rows are packed from index 0, so both maps are written
		// again under the new indices.
		for(int j=0;j<mListItems.size();j++){
			mAdapter.visiblecheck.put(j, View.GONE);
			mAdapter.ischeck.put(j, false);
		}
		mSelectLayout.setVisibility(View.GONE);
		isSelect = false;
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Marks every loaded row as checked in ischeck only; selectid and checkbox visibility are left
	 * unchanged.
	 */
	private void selectAll(){
		for(int i=0;i<mListItems.size();i++){
			mAdapter.ischeck.put(i, true);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Holds the views of one list row: a container, an image, two text views and a checkbox.
	 */
	public class CollectViewHolder{
		RelativeLayout mRelativeLayout;
		ImageView mImageView;
		TextView mTextView,mImageTextView;
		CheckBox mCheckBox;
	}
}
