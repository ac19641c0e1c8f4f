/*
 * Shows news as one pager page per selected category, with a sliding tab strip of category names
 * kept in step with the pager. The search bar shows the first stored search keyword, and a
 * separate button hands the category list to a channel editor. Categories come from the local
 * database ordered by the "soft" column, and loadCategories rebuilds titles, pages and the adapter
 * from them at creation and again on codes 3001 and 3005. Code 3006 rereads the keyword, and 3010
 * jumps to the page of the category named "维权".
 */
package com.calvavik.activity.Activity.News;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.BaseFragment;
import com.calvavik.activity.Model.CategoryModel;
import com.calvavik.activity.R;
import com.calvavik.activity.View.NoScrollViewPager;
import com.calvavik.activity.View.RadioGroupSlide;
import com.calvavik.activity.View.draggrid.ChannelActivity;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.manager.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新闻模块
 */
@ContentView(R.layout.news_fragment)
public class NewsFragment extends BaseFragment {
    private static final String TAG8 = "NewsFragment";
    private View rootView;
    @ViewInject(R.id.news_fragment_slide)
    private RadioGroupSlide radioSlide;
    @ViewInject(R.id.news_fragment_viewpage)
    private NoScrollViewPager viewPager;

    private PagerAdapter pagerAdapter;
    private ArrayList<NewsViewPageFragment> pages = new ArrayList<NewsViewPageFragment>();
    @ViewInject(R.id.news_fragment_search_tv)
    private TextView searchText;
    private List<CategoryModel> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are the same four codes that handleMessage3 switches on; any other code falls
        // through to the base class handling.
        registerEventCodes(new int[]{3005, 3006, 3001, 3010});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named in @ContentView and binds the annotated fields and click
        // handlers; loadCategories and setupSearchKeyword use those views, so they must run after
        // this.
        rootView = x.view().inject(this, inflater, container);

        loadCategories();
        setupSearchKeyword();
        return this.rootView;
    }

    @Override
    protected boolean handleMessage3(Message msg) {
        switch (msg.what) {
            case 3001:
            case 3005:
                loadCategories();

                return true;
            case 3006:
                loadSearchKeyword();
                return true;
            case 3010:

                // Only selected categories have pages, so i counts those. If none is named "维权",
                // i ends at pages.size(), which setCurrentItem clamps to the last page.
                int i = 0;
                for (CategoryModel model : categories) {
                    if (!model.isSelect()) continue;
                    if ("维权".equals(model.getCatname())) {
                        break;
                    }
                    i++;
                }
                viewPager.setCurrentItem(i);

                return true;
        }
        return super.handleMessage3(msg);
    }

    private void setupSearchKeyword() {
        loadSearchKeyword();
    }

    private void loadSearchKeyword() {
        // The stored value is a JSON array of keyword strings, and only its first entry is shown;
        // an empty array leaves the text unchanged, and text that is not a JSON array is logged
        // and ignored.
        String keywords = ConfigManager.getInstance().getStore().getString("SDK_SEARCH_KEY_WORD");

        try {
            JSONArray array = new JSONArray(keywords);

            if (array.length() > 0) {
                searchText.setText(array.optString(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void loadCategories() {
        try {
            // orderBy with false sorts ascending by "soft"; a query failure lands in the catch
            // below and leaves the previous categories and pages in place.
            categories = DatabaseHelper.getInstance().getDbManager().selector(CategoryModel.class).orderBy("soft", false).findAll();
            if (categories == null) categories = new ArrayList<CategoryModel>();

            // An empty table returns here before anything is cleared, so the pager keeps whatever
            // pages it already had.
            if (categories == null || categories.size() == 0) return;
            viewPager.removeAllViewsInLayout();
            pages.clear();

            ArrayList<String> titles = new ArrayList<String>();
            pages.clear();
            // Titles and pages are filled in the same pass over selected categories only, so tab
            // index i and page index i always name the same category; unselected ones get neither
            // a tab nor a page.
            for (CategoryModel model : categories) {
                if (!model.isSelect()) continue;
                titles.add(model.getCatname());
                NewsViewPageFragment fragment = new NewsViewPageFragment((BaseAct) getActivity(), model);
                pages.add(fragment);
            }
            // The adapter receives the pages list itself, not a copy, so the fragment and the
            // adapter hold the same fragments.
            pagerAdapter = new NewsPagesAdapter(getChildFragmentManager(), pages);
            viewPager.setAdapter(pagerAdapter);

            viewPager.setScroll(true);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewPager.setCurrentItem(position);
                    radioSlide.setViewChanged(position);
                }
            });
            // Each rebuild resets the pager to the first selected category.
            viewPager.setCurrentItem(0);

            radioSlide.setData(titles, new RadioGroupSlide.OnSelectListener() {
                @Override
                public void onSelected(int index) {
                    // Tab taps drive the pager, while onPageSelected above drives the tabs, which
                    // keeps both on the same index.
                    viewPager.setCurrentItem(index);
                }
            });

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Event(type = View.OnClickListener.class, value = R.id.news_fragment_search_et)
    private void search(View v) {
        NewsSerarchAct.start(getContext());
    }

    @Event(type = View.OnClickListener.class, value = R.id.news_fragment_add_tv)
    private void addCategory(View v) {
        // Passes the full category list, selected and unselected, as loaded by the last successful
        // query.
        ChannelActivity.start(getActivity(), categories);
    }

    /**
     * Serves the prebuilt fragments by position from the list it was given.
     */
    class NewsPagesAdapter extends FragmentStatePagerAdapter {
        private ArrayList<NewsViewPageFragment> pages;

        public NewsPagesAdapter(FragmentManager fm, ArrayList<NewsViewPageFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        /**
         * Returning POSITION_NONE for every item makes the pager treat all current fragments as
         * gone when the data set changes, so it recreates them instead of keeping stale pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
