/*
 * Butter Knife view binding for WarningActivity. It finds the back header, title, list and loading
 * tip. It attaches debouncing click listeners to the header and the tip that forward to the
 * target's onViewClicked. Those two views are kept so unbind() can detach the listeners before
 * nulling the fields and the target.
 */
package com.veldavo.activity.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class WarningActivity_ViewBinding<T extends WarningActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, with loadedTipView, only so unbind can remove the click listener set on it.
   */
  private View rlbackView;

  private View loadedTipView;

  @UiThread
  public WarningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view both fills the field and receives a
    // listener. The description string is used in the error message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    rlbackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so
    // onViewClicked does not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.loadedTip, "field 'loadedTip' and method 'onViewClicked'");
    target.loadedTip = Utils.castView(view, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    loadedTipView = view;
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
    // Guards against a second unbind, which would otherwise dereference already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlback = null;
    target.mCenterTitleOhter = null;
    target.irc = null;
    target.loadedTip = null;

    // Detaching the listeners drops the anonymous classes' references to the target activity
    // before the binding forgets it.
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    loadedTipView.setOnClickListener(null);
    loadedTipView = null;

    this.target = null;
  }
}
