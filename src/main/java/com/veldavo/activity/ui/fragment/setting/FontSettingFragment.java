/*
 * Lets the user pick one of six text sizes and stores the choice as an integer preference under
 * the key "1000". onCreateView reads the stored size first so positionInt is ready, then fills
 * mLists with the six labels; initView builds the list from both and, on each click, saves a new
 * code and sends a "fontsetting" broadcast. The list order and the stored codes are tied together
 * only by the switch statements in getfontSize and in the click listener, so both must change
 * together.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.model.bean.setting.FontSetting;
import com.veldavo.activity.ui.adapter.ListsFontAdapter;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.broadcast.BroadcastManager;
import com.veldavo.activity.widge.divideritem.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FontSettingFragment extends BaseFragment{
    private RecyclerView         mRecyclerView;
    /**
     * Holds six entries, index 0 for the largest size down to 5 for the smallest; the entry at
     * index 3 is the only one created with "1".
     */
    private List<FontSetting>    mLists = new ArrayList<>();
    /**
     * Index of the currently stored size, passed to the adapter; getfontSize sets it before the
     * list is built.
     */
    private int positionInt;
    private View                 currentView;
    /**
     * 实例化
     */
    public static FontSettingFragment newInstance(CategoriesBean extra) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", extra);
        FontSettingFragment fragment = new FontSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        currentView=inflater.inflate(R.layout.act_fontsetting,null);
        // Reads the preference before initData and before the adapter is created, so the adapter
        // starts at the saved position.
        getfontSize();
        initData();
        return currentView;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        getTopFragment();
        pop();
        return true;
    }

    @Override
    public void initPresenter() {


    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Entries are appended in this order, and it is the same order that the click switch and
        // getfontSize rely on.
        mLists.add(new FontSetting("最大", "0"));
        mLists.add(new FontSetting("特大", "0"));
        mLists.add(new FontSetting("大", "0"));
        mLists.add(new FontSetting("默认", "1"));
        mLists.add(new FontSetting("小", "0"));
        mLists.add(new FontSetting("最小", "0"));
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) currentView.findViewById(R.id.recycler_view);
        final ListsFontAdapter madapter = new ListsFontAdapter(getActivity(), mLists, positionInt);
        mRecyclerView.setAdapter(madapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        //点击监听，字号保存在键 "1000" 下
        madapter.setOnItemClickListener(new ListsFontAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each position stores its own code: 0 stores 1003, 1 stores 1004, 2 stores 1000,
                // 3 stores 1001, 4 stores 1002 and 5 stores 1005. For example, tapping the fourth
                // row (position 3) stores 1001, which getfontSize later maps back to position 3.
                switch (position) {
                    case 0://最大
                        PreUtils.putInt(getActivity(), "1000", 1003);
                        initBroadcast();

                        break;
                    case 1://特大
                        initBroadcast();
                        PreUtils.putInt(getActivity(), "1000", 1004);

                        break;
                    case 2://大
                        initBroadcast();
                        PreUtils.putInt(getActivity(), "1000", 1000);


                        break;
                    case 3://默认
                        initBroadcast();
                        PreUtils.putInt(getActivity(), "1000", 1001);

                        break;
                    case 4://小
                        initBroadcast();
                        PreUtils.putInt(getActivity(), "1000", 1002);

                        break;
                    case 5://最小
                        initBroadcast();
                        PreUtils.putInt(getActivity(), "1000", 1005);

                        break;
                }
            }
        });
    }

    /**
     * 获取front size
     */
    private void getfontSize() {
        int fontInt = PreUtils.getInt(getActivity(), "1000");
        // A value of -1 is treated like the default size and selects position 3.
        if (fontInt == -1) {
            positionInt = 3;
        } else {
            // This switch undoes the click mapping, so a stored 1004 gives position 1; any code
            // not listed leaves positionInt unchanged, which is 0 for a new fragment.
            switch (fontInt) {
                case 1001:
                    positionInt = 3;
                    break;
                case 1003:
                    positionInt = 0;
                    break;
                case 1005:
                    positionInt = 5;
                    break;
                case 1000:
                    positionInt = 2;
                    break;
                case 1004:
                    positionInt = 1;
                    break;
                case 1002:
                    positionInt = 4;
                    break;
            }
        }
    }

    private void initBroadcast() {
        // Tells listeners registered for "fontsetting" that the size changed; the news lists
        // register and remove their own receivers.
        BroadcastManager.getInstance(mContext).sendBroadcast("fontsetting");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
