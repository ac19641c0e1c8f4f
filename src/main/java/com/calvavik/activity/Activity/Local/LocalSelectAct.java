/*
 * Lists the cached areas under a leading "定位" (locate) entry and stores the user's pick as
 * SDK_SELECT_AREA, where -1 means "follow location". Each call to finish posts 3008 so listeners
 * reload with the stored choice. If the area table read returns null, the screen requests the list
 * and loads again on event 3007. The inner adapter reads areaList and selectedArea from the
 * activity.
 */
package com.calvavik.activity.Activity.Local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.AreaListModel;
import com.calvavik.activity.R;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.manager.LikeManager;
import com.calvavik.activity.core.MessageBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LocalSelectAct extends BaseAct {
    private static final String TAG3 = "LocalSelectAct";
    @ViewInject(R.id.local_select_listview)
    private ListView listView;
    /**
     * Index 0 holds the synthetic locate row, and the real areas follow in auto_id order.
     */
    private List<AreaListModel> areaList = new ArrayList<>();
    private AreaAdapter areaAdapter;
    /**
     * The catid that the check mark follows, with -1 meaning the locate row.
     */
    private int selectedArea;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_select_ui);
        x.view().inject(this);
        initTitle();
        loadAreas();
        registerEventCodes(new int[]{3007});
    }
    @Override
    protected boolean handleMessage2(Message msg){
        switch(msg.what){
            case 3007:
                loadAreas();
                return true;
        }
        return super.handleMessage2(msg);
    }
    private void initTitle(){
        getHeaderViews().titleView.setText("切换城市");
    }
    private void loadAreas(){
        // Re-read on each load so the mark matches the stored choice.
        selectedArea = ConfigManager.getInstance().getConfig().getInt("SDK_SELECT_AREA",-1);
        try{
            List<AreaListModel> list = DatabaseHelper.getInstance().getDbManager().selector(AreaListModel.class).orderBy("auto_id").findAll();
            // A null list keeps the previous rows and waits for 3007. An empty list still shows
            // the locate row alone.
            if(list==null){
                showToast("定位数据获取中...");
                LikeManager.getInstance().requestAreaList();
                return;
            }
            areaList.clear();
            // Clicks on this row never read its catid, because position 0 maps straight to -1.
            AreaListModel model = new AreaListModel();
            model.setCatname("定位");
            areaList.add(model);
            areaList.addAll(list);
            areaAdapter = new AreaAdapter(getContext());
            listView.setAdapter(areaAdapter);
        }catch(DbException e){
            e.printStackTrace();
        }
    }
    @Override
    public void finish() {
        // Posted on every close, including back without a pick, so the fragment reloads either
        // way.
        MessageBus.getInstance().post(3008);
        super.finish();
    }
    class AreaAdapter extends BaseAdapter{
        LayoutInflater inflater = null;
        public AreaAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount(){
            return areaList.size();
        }
        @Override
        public long getItemId(int position){
            return position;
        }
        @Override
        public Object getItem(int position){
            return areaList.get(position);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, and convertView is not reused.
            View view = inflater.inflate(R.layout.local_select_item, null);
            TextView textView = (TextView)view.findViewById(R.id.local_select_item_tv);
            ImageView imageView = (ImageView)view.findViewById(R.id.local_select_item_iv);
            textView.setText(areaList.get(position).getCatname());
            imageView.setVisibility(View.GONE);
            // The mark shows on row 0 when selectedArea is -1, and on any row whose catid equals
            // selectedArea. With 12 stored, the catid-12 row is marked.
            if(position == 0 && selectedArea == -1){
                imageView.setVisibility(View.VISIBLE);
            }
            if(selectedArea == areaList.get(position).getCatid()){
                imageView.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position == 0){
                        selectedArea = -1;
                    }else{
                        selectedArea = areaList.get(position).getCatid();
                    }
                    // The choice is stored before finish so that the 3008 listeners read the new
                    // value.
                    ConfigManager.getInstance().getConfig().put("SDK_SELECT_AREA",selectedArea);
                    areaAdapter.notifyDataSetChanged();
                    finish();
                }
            });
            return view;
        }
    }
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context,LocalSelectAct.class);
        context.startActivity(intent);
    }

}
