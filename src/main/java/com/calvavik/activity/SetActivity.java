/*
 * Shows the settings screen as one flat list: each group parsed from DdgzSetConfig.SET_COLUMN
 * becomes a header row followed by its items, which SetListAdapter then displays.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.adapter.SetListAdapter;
import com.evrovio.config.DdgzSetConfig;
import com.evrovio.entity.SetColumn;
import com.evrovio.entity.setListColumn;

import java.util.ArrayList;
import java.util.List;

/*
 * 设置
 */
public class SetActivity extends Activity{
	private ArrayList<String> list;
	private ListView mListView;
	private SetListAdapter mSetListAdapter;
	private List<String> groupkey = new ArrayList<String>();
	private ArrayList<String> mListA = new ArrayList<String>();
	private ArrayList<String> mListB = new ArrayList<String>();
	private ArrayList<SetColumn> mList = new ArrayList<SetColumn>();
	private ArrayList<setListColumn> mData = new ArrayList<setListColumn>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set);		
		// initData must fill mData before the adapter is created with it.
		initData();
		mListView = (ListView) findViewById(R.id.set_list);
		// Unlike the adapter in RightFragment, this one is given no group key list.
		mSetListAdapter = new SetListAdapter(this, mData, null);
		mListView.setAdapter(mSetListAdapter);
	}
    /**
     * Example: groups A with a1 and B with b1, b2 give mData [header A, a1, header B, b1, b2], and
     * groupkey receives [A, B].
     */
    public void initData(){
    	list = new ArrayList<String>();
    	Gson gson = new Gson();
		mList = gson.fromJson(DdgzSetConfig.SET_COLUMN, new TypeToken<ArrayList<SetColumn>>(){}.getType());
		for(int i = 0; i < mList.size(); i++){
			groupkey.add(mList.get(i).getGroup());
			setListColumn mSetListColumn = new setListColumn();
			mSetListColumn.setColumn(mList.get(i).getGroup());
			mData.add(mSetListColumn);
			mData.addAll(mList.get(i).getData());
		}
    }
}
