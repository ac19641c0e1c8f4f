/*
 * Hosts a picture tab and a video tab in a ViewPager controlled by a CategoryTabStrip, each page a
 * ColumnFragment built from a fixed Column. onCreateView inflates the layout and passes page
 * selections on to the activity when it implements OnSlideButtonClickListener. It then builds the
 * pages in init. mContext must be set, by the constructor or by onAttach, before onCreateView
 * runs, because init asks it for the support FragmentManager.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrovio.adapter.MainListView;
import com.evrovio.entity.Column;
import com.evrovio.view.CategoryTabStrip;

import java.util.ArrayList;

/**
 * 图片视频 - Fragment
 */
public class PvFragment extends Fragment {
    private View currentView;
    private OnSlideButtonClickListener slideButtonClickListener;
    /**
     * Static, so every instance shares this one field, and each onCreateView replaces it with the
     * pager from its own layout.
     */
    private static ViewPager viewPager;
    private CategoryTabStrip daohangtabs;
    private MainActivity mContext;
    //各页对应的栏目名字
    private ArrayList<String> catalogs = new ArrayList<String>();
    /**
     * Rebuilt on every onCreateView; it holds the page fragments in tab order.
     */
    private ArrayList<android.support.v4.app.Fragment> PullToRefreshList;

    public PvFragment() {
    }

    /**
     * The activity is passed in through the constructor, not through arguments; a fragment the
     * system re-creates gets it in onAttach.
     */
    public PvFragment(MainActivity context) {
        mContext = context;
    }

    /**
     * Usable only after onCreateView has set currentView.
     */
    public void setCurrentViewPararms(FrameLayout.LayoutParams layoutParams) {
        currentView.setLayoutParams(layoutParams);
    }

    /**
     * The cast requires the view's current layout parameters to be FrameLayout ones.
     */
    public FrameLayout.LayoutParams getCurrentViewParams() {
        return (FrameLayout.LayoutParams) currentView.getLayoutParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PullToRefreshList = new ArrayList<android.support.v4.app.Fragment>();

        currentView = inflater.inflate(R.layout.slidingpane_pv_layout, container, false);
        daohangtabs = (CategoryTabStrip) currentView.findViewById(R.id.picvideo_category_strip);
        viewPager = (ViewPager) currentView.findViewById(R.id.picvideo_pager);


        // Only onPageSelected acts; the position it passes on is 0 for the picture page and 1 for
        // the video page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //将选中页的索引通知给监听者
                if (null != slideButtonClickListener) {
                    slideButtonClickListener.OnPageChanged(position);
                }
            }

        });
        // init runs after the pager and tab strip are found, because it sets the adapter on one
        // and binds the other to it.
        init();
        return currentView;

    }

    private void init() {
        //图片 数据类
        Column picData = new Column();
        picData.setCatid("574");
        picData.setCatname("图片");

        //视频 数据类
        Column videoData = new Column();
        videoData.setCatid("575");
        videoData.setCatname("视频");

        //图片 Fragment
        ColumnFragment mPicColumnFragment = new ColumnFragment(picData);
        // catalogs and PullToRefreshList are filled in the same order, so entry N of one names
        // page N of the other.
        PullToRefreshList.add(mPicColumnFragment);
        catalogs.add("图片");

        //视频 Fragment
        ColumnFragment mVideoColumnFragment = new ColumnFragment(videoData);
        PullToRefreshList.add(mVideoColumnFragment);
        catalogs.add("视频");

        // The pages are support-library fragments, so they go to the activity's support
        // FragmentManager rather than to a child manager of this platform Fragment.
        MainListView mainListView = new MainListView(mContext.getSupportFragmentManager(), PullToRefreshList,catalogs);
        viewPager.setAdapter(mainListView);
        daohangtabs.setViewPager(viewPager);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The two checks are independent: the activity may supply the context, the listener, both
        // or neither.
        if (activity instanceof MainActivity) {
            mContext = (MainActivity) activity;
        }
        //在这里放Activity是为了标记切换监听
        if (activity instanceof OnSlideButtonClickListener) {
            slideButtonClickListener = (OnSlideButtonClickListener) activity;
        }
    }
}
