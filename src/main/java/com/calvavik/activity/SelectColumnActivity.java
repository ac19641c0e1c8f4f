/*
 * Lets the user edit which news columns are shown. Chosen columns sit in a paged drag-and-drop
 * grid with a fixed headline entry first, and the remaining columns sit in a plain grid. Both
 * lists are read as JSON from StringCache under two URL keys. Tapping a remaining column moves it
 * into the chosen list, and leaving through backdeal writes both lists back under the same keys,
 * without the headline entry.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.DragDropGridAdapter;
import com.evrovio.adapter.ServiceColumnAdapter;
import com.evrovio.entity.Column;
import com.evrovio.pageddragdropgrid.PagedDragDropGrid;

import java.util.ArrayList;

/*
 * 编辑栏目页面
 */
public class SelectColumnActivity extends Activity {
	private RelativeLayout select_column_back;
	private ArrayList<Column> mColumns;
	private Gson gson;

	PagedDragDropGrid dgvColumn;
	GridView gridView;
	DragDropGridAdapter adapter1;
	ArrayList<Column> listEntity1;
	ServiceColumnAdapter adapter2;
	ArrayList<Column> listEntity2;
	private StringCache mStringCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_column);
		mStringCache = new StringCache(SelectColumnActivity.this);
		gson = new Gson();
		initView();

	}

	public void initView() {
		listEntity1 = new ArrayList<Column>();
		listEntity2 = new ArrayList<Column>();

		dgvColumn = (PagedDragDropGrid) findViewById(R.id.column_edit_grid_gv);
		gridView = (GridView) findViewById(R.id.column_edit_gv_gvcolumn);
		select_column_back = (RelativeLayout) findViewById(R.id.select_column_back);

		// initServiceColumn must run first, because the drag-drop adapter is built with adapter2,
		// which would otherwise still be null.
		initServiceColumn();
		initColumn();

		select_column_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backdeal();
			}
		});
	}

	private void initColumn() {
		listEntity1 = gson.fromJson(mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0"), new TypeToken<ArrayList<Column>>(){}.getType());
		Column fristColumn = new Column();
		fristColumn.setCatname("头条");
		// The headline column is inserted at index 0 only in memory, ahead of the cached columns.
		listEntity1.add(0, fristColumn);
		adapter1 = new DragDropGridAdapter(this, dgvColumn, listEntity1,
				adapter2);
		dgvColumn.setAdapter(adapter1);
	}

	private void initServiceColumn() {
		listEntity2 = gson.fromJson(mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=1"), new TypeToken<ArrayList<Column>>(){}.getType());
		adapter2 = new ServiceColumnAdapter(SelectColumnActivity.this,
				SelectColumnActivity.this, listEntity2);
		gridView.setAdapter(adapter2);

		gridView.setOnItemClickListener(onItemClickListener);
	}

	private OnItemClickListener onItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The row's index into listEntity2 is read from the tag of its id view, not taken from
			// the click position.
			int index = Integer.parseInt(arg1.findViewById(R.id.column_tv_id)
					.getTag().toString());
			// Appends the column to the chosen list, removes it from the remaining one, and then
			// refreshes both grids.
			listEntity1.add(listEntity2.get(index));
			listEntity2.remove(index);
			adapter2.notifyDataSetChanged();
			dgvColumn.notifyDataSetChanged();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backdeal();
		}
		// Returns false for every key, so the event is not reported as handled.
		return false;
	}

	private void backdeal() {
		// A second tap or back key before the screen closes must not drop a chosen column.
		if (isFinishing()) {
			return;
		}
		finish();
		Gson gson = new Gson();
		// Drops the headline column added in initColumn.
		adapter1.list.remove(0);
		// Saved under the same keys that initColumn and initServiceColumn read, so the next visit
		// shows the edited lists.
		mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0",gson.toJson(adapter1.list));
		mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=1",gson.toJson(adapter2.list));
	}
}
