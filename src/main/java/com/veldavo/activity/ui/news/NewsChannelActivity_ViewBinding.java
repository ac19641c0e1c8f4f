/*
 * Connects the channel editing screen's title, back area and two channel grids to
 * NewsChannelActivity fields. Clicks on the back area and on both grids go to target.onViewClicked
 * through DebouncingOnClickListener. Each clicked view is also kept in a private field, so unbind
 * can remove its listener before dropping the reference. A lookup throws if its id is absent or
 * the view has the wrong type.
 */
package com.veldavo.activity.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

public class NewsChannelActivity_ViewBinding<T extends NewsChannelActivity> implements Unbinder {
  protected T target;
  /**
   * In order, these three fields hold the rlback view, the mine grid and the more grid, for unbind
   * to detach.
   */
  private View view2131231075;
  private View view2131231005;
  private View view2131231006;

  @UiThread
  public NewsChannelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    view2131231075 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, then passes the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_channel_mine_rv, "field 'newsChannelMineRv' and method 'onViewClicked'");
    target.newsChannelMineRv = Utils.castView(view, R.id.news_channel_mine_rv, "field 'newsChannelMineRv'", RecyclerView.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_channel_more_rv, "field 'newsChannelMoreRv' and method 'onViewClicked'");
    target.newsChannelMoreRv = Utils.castView(view, R.id.news_channel_more_rv, "field 'newsChannelMoreRv'", RecyclerView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCenterTitleOhter = null;
    target.mRlback = null;
    target.newsChannelMineRv = null;
    target.newsChannelMoreRv = null;

    // Listeners come off before the references are dropped, so the views stop calling into the
    // released activity.
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;

    this.target = null;
  }
}
