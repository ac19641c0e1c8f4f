/*
 * The main screen: four bottom tabs plus a navigation drawer. Each tab's fragment is created on
 * first selection, tagged "tab" plus its index, kept in fl_content, and switched by hide and show.
 * setInFront pauses and resumes these fragments by hand. Most drawer items stack a page in
 * drawer_page_container on the back stack, and that container's visibility follows the back-stack
 * count. The rest of the items act directly. Back closes the drawer first, then lets the top
 * drawer page handle it or pops it, and only then goes to DoubleExit.
 */
package com.veldavo.activity.ui.main;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.ui.fragment.MainInfoFragment;
import com.veldavo.activity.ui.fragment.setting.CollectFragment;
import com.veldavo.activity.ui.fragment.setting.FeedBackFragment;
import com.veldavo.activity.ui.fragment.setting.FontSettingFragment;
import com.veldavo.activity.ui.fragment.setting.MeFragment;
import com.veldavo.activity.ui.fragment.setting.ServiceFragment;
import com.veldavo.activity.ui.fragment.setting.VisionFragment;
import com.veldavo.activity.ui.setting.AboutUsActivity;
import com.veldavo.activity.utils.DoubleExit;
import com.veldavo.activity.utils.manager.DataCleanManager;
import com.veldavo.activity.widge.dialog.DialogUtil;

/**
 * 主页面：底部四个标签（新闻、视觉、服务、我的），侧滑菜单（收藏、反馈、字体设置、关于、清除缓存、分享）
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The order here fixes each tab's index: switchTab's tags and createTab's switch both use the
     * positions 0 to 3.
     */
    private static final int[] TAB_TITLES = {R.string.icon_news, R.string.icon_vision, R.string.icon_service, R.string.icon_me};
    private DrawerLayout mDrawerLayout;
    private TabLayout mTabLayout;
    private Dialog bottomDialog;
    /**
     * Starts at -1 so that selecting tab 0 in initView is not swallowed by switchTab's early
     * return.
     */
    private int currentTab = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_content);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        mTabLayout = (TabLayout) findViewById(R.id.main_tabs);
        for (int title : TAB_TITLES) {
            View tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, mTabLayout, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(title);
            ((ImageView) tab.findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.selector_tab_icon);
            // Tabs are added unselected. The selection at the end of initView then runs after the
            // listener is attached.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tab), false);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This must follow addOnTabSelectedListener. Otherwise tab 0 would be selected without its
        // fragment ever being created.
        mTabLayout.getTabAt(0).select();
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int count = getSupportFragmentManager().getBackStackEntryCount();
                // The drawer-page container is visible only while at least one drawer page is on
                // the back stack.
                findViewById(R.id.drawer_page_container).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 显示第 position 个标签页，其余隐藏；标签页第一次显示时创建
     */
    private void switchTab(int position) {
        // Selecting the current tab again does nothing, so no transaction is made.
        if (position == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            Fragment current = fm.findFragmentByTag("tab" + i);
            // Every other tab that is still visible is hidden and paused. Tabs never created are
            // skipped.
            if (i != position && current != null && !current.isHidden()) {
                ft.hide(current);
                // Called right away, before the transaction is committed.
                setInFront(current, false);
            }
        }
        Fragment target = fm.findFragmentByTag("tab" + position);
        // A tab's first show adds a new fragment. That fragment goes through its own lifecycle, so
        // setInFront is not called for it.
        if (target == null) {
            ft.add(R.id.fl_content, createTab(position), "tab" + position);
        } else {
            ft.show(target);
            setInFront(target, true);
        }
        // commitAllowingStateLoss does not throw after the activity's state has been saved, but
        // then this change may be missing when the state is restored.
        ft.commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * 标签页只隐藏、显示而不暂停，切换时由此暂停离开的页面、恢复显示的页面（连同其中的子页面），
     * 页面停留只算在前台的时间
     */
    private static void setInFront(Fragment fragment, boolean front) {
        // Only fragments that are resumed get the manual calls, so a fragment that is not running
        // is never resumed by hand.
        if (!fragment.isResumed()) {
            return;
        }
        if (front) {
            fragment.onResume();
        } else {
            fragment.onPause();
        }
        // Recurses so that child pages inside a tab pause and resume with it. Null entries in the
        // child list are skipped.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child != null) {
                setInFront(child, front);
            }
        }
    }

    private Fragment createTab(int position) {
        CategoriesBean bean = new CategoriesBean();
        // Every tab gets a CategoriesBean whose catname is the tab's title string.
        bean.setCatname(getString(TAB_TITLES[position]));
        switch (position) {
            case 1:
                return VisionFragment.newInstance(bean);
            case 2:
                return ServiceFragment.newInstance(bean);
            case 3:
                return MeFragment.newInstance(bean);
            default:
                // Position 0, and any index outside 1 to 3, gives the news tab.
                return MainInfoFragment.newInstance(bean);
        }
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed for every item before its action runs.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        CategoriesBean bean = new CategoriesBean();
        // Drawer pages are given the menu item's title as their catname.
        bean.setCatname(String.valueOf(item.getTitle()));
        switch (item.getItemId()) {
            case R.id.drawer_collect:
                showPage(CollectFragment.newInstance(bean));
                break;
            case R.id.drawer_feedback:
                showPage(FeedBackFragment.newInstance(bean));
                break;
            case R.id.drawer_fontsetting:
                showPage(FontSettingFragment.newInstance(bean));
                break;
            case R.id.drawer_aboutus:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.drawer_clear:
                // Both caches are cleared, and the success toast shows without any check of the
                // result.
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanExternalCache(this);
                Toast.makeText(this, "清理成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.drawer_share:
                new DialogUtil(this, bottomDialog, 2000).showBottomDialog();
                break;
        }
        // Returning true marks the item as handled for every id, including ids not listed above.
        return true;
    }

    /**
     * 侧滑菜单的页面盖在标签页之上，返回键或 pop() 关闭
     */
    private void showPage(Fragment page) {
        // Pages are added, not replaced, so several can stack up. Each one is its own back-stack
        // entry with no name.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.drawer_page_container, page)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Returns the page added last to the container, which is the one back acts on.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.drawer_page_container);
        if (page != null) {
            // A BaseFragment that returns true from onBackPressedSupport has used the key itself.
            // Any other page is popped.
            if (!(page instanceof BaseFragment) || !((BaseFragment) page).onBackPressedSupport()) {
                getSupportFragmentManager().popBackStack();
            }
            return;
        }
        // Reached only with the drawer closed and no drawer page open.
        DoubleExit.exitApp(this);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
