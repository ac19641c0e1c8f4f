/*
 * Looks up the tab strip and the view pager under the given root and sets them on the
 * VisionFragment; unbind nulls them again. Either lookup throws when the id is missing or the type
 * differs.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

public class VisionFragment_ViewBinding<T extends VisionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VisionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewPager = null;

    // From here on this binding holds no reference to the fragment.
    this.target = null;
  }
}
