/*
 * Connects ServiceFragment's annotated fields to views in its inflated layout and sends clicks on
 * the five service buttons to the fragment's onViewClicked. The constructor looks up each view by
 * id. A missing view or one of the wrong class makes the lookup throw, and the message names the
 * field. Each button view is also kept in this object, so unbind can detach its listener after the
 * fragment's fields have been nulled. unbind reverses the construction and may run only once for
 * each binding, because target is set to null at the end.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  /**
   * The fragment being bound; a null value means unbind has already run.
   */
  protected T target;

  /**
   * These five hold the button views separately from the fragment's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View dyClickView;

  private View tianqiClickView;

  private View yujingClickView;

  private View weizClickView;

  private View kdClickView;

  @UiThread
  public ServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields only need a typed lookup; the description string goes into the exception
    // message if the view is missing or has the wrong type.
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    target.mCenterTitleDdgz = Utils.findRequiredViewAsType(source, R.id.centerTitle_ddgz, "field 'mCenterTitleDdgz'", ImageView.class);
    target.mSearchClick = Utils.findRequiredViewAsType(source, R.id.search_click, "field 'mSearchClick'", RelativeLayout.class);
    target.mEditLl = Utils.findRequiredViewAsType(source, R.id.editLl, "field 'mEditLl'", TextView.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    // For each clickable button the raw view is found first and then cast, so the same instance
    // becomes the field, the saved click view and the listener owner.
    view = Utils.findRequiredView(source, R.id.serve_dy, "field 'mServeDy' and method 'onViewClicked'");
    target.mServeDy = Utils.castView(view, R.id.serve_dy, "field 'mServeDy'", ImageButton.class);
    dyClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a fast double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_tianqi, "field 'mServeTianqi' and method 'onViewClicked'");
    target.mServeTianqi = Utils.castView(view, R.id.serve_tianqi, "field 'mServeTianqi'", ImageButton.class);
    tianqiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_yujing, "field 'mServeYujing' and method 'onViewClicked'");
    target.mServeYujing = Utils.castView(view, R.id.serve_yujing, "field 'mServeYujing'", ImageButton.class);
    yujingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_weiz, "field 'mServeWeiz' and method 'onViewClicked'");
    target.mServeWeiz = Utils.castView(view, R.id.serve_weiz, "field 'mServeWeiz'", ImageButton.class);
    weizClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serve_kd, "field 'mServeKd' and method 'onViewClicked'");
    target.mServeKd = Utils.castView(view, R.id.serve_kd, "field 'mServeKd'", ImageButton.class);
    kdClickView = view;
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
    // Guards against a second unbind, which would otherwise hit null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment stops holding references to views of a destroyed layout.
    target.mCenterTitleOhter = null;
    target.mCenterTitleDdgz = null;
    target.mSearchClick = null;
    target.mEditLl = null;
    target.mBarLayout = null;
    target.mServeDy = null;
    target.mServeTianqi = null;
    target.mServeYujing = null;
    target.mServeWeiz = null;
    target.mServeKd = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped.
    dyClickView.setOnClickListener(null);
    dyClickView = null;
    tianqiClickView.setOnClickListener(null);
    tianqiClickView = null;
    yujingClickView.setOnClickListener(null);
    yujingClickView = null;
    weizClickView.setOnClickListener(null);
    weizClickView = null;
    kdClickView.setOnClickListener(null);
    kdClickView = null;

    // Cleared last; from here on any further unbind call throws.
    this.target = null;
  }
}
