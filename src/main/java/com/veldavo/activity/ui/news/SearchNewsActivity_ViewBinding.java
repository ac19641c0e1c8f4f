/*
 * Connects SearchNewsActivity's annotated fields and its onViewClicked method to the views under a
 * given layout root. The constructor looks up each required view by ID, casts it to the field's
 * type and stores it on the target; for the four clickable views it also attaches a debouncing
 * listener that forwards to onViewClicked and keeps the view. unbind clears every field and
 * listener and may run only once, since a second call throws IllegalStateException.
 */
package com.veldavo.activity.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class SearchNewsActivity_ViewBinding<T extends SearchNewsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so unbind can detach its listener later.
   */
  private View view2131231075;

  private View view2131231092;

  private View view2131230981;

  private View view2131231101;

  @UiThread
  public SearchNewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    view2131231075 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that need no click handling are found and cast in a single findRequiredViewAsType
    // call.
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_click, "field 'mSearchClick' and method 'onViewClicked'");
    target.mSearchClick = Utils.castView(view, R.id.search_click, "field 'mSearchClick'", RelativeLayout.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.loadedTip, "field 'loadedTip' and method 'onViewClicked'");
    target.loadedTip = Utils.castView(view, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchclick, "field 'mSearchclick' and method 'onViewClicked'");
    target.mSearchclick = Utils.castView(view, R.id.searchclick, "field 'mSearchclick'", Button.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlback = null;
    target.mCenterTitleOhter = null;
    target.mSearchClick = null;
    target.mBarLayout = null;
    target.irc = null;
    target.loadedTip = null;
    target.mSearchEdit = null;
    target.mSearchclick = null;

    // Removing each listener stops the views from holding a reference back to the activity.
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;

    // Clearing target makes any later unbind call fail fast on the check above.
    this.target = null;
  }
}
