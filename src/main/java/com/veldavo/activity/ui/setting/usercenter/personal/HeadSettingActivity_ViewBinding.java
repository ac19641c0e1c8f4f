/*
 * Binds HeadSettingActivity's views. The constructor finds the clip layout and stores it in the
 * target's field, and routes clicks on the cancel and ok views to the target's onClick. unbind
 * clears the field and both click listeners and can be called only once.
 */
package com.veldavo.activity.ui.setting.usercenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;
import com.veldavo.activity.widge.headclip.ClipViewLayout;

public class HeadSettingActivity_ViewBinding<T extends HeadSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view found for R.id.tv_cancel so unbind can remove its listener.
   */
  private View view2131231177;

  /**
   * Holds the view found for R.id.tv_ok so unbind can remove its listener.
   */
  private View view2131231179;

  @UiThread
  public HeadSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the field in the error.
    target.cvlRect = Utils.findRequiredViewAsType(source, R.id.cvl_rect, "field 'cvlRect'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231177 = view;
    // The debouncing listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvlRect = null;

    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;

    this.target = null;
  }
}
