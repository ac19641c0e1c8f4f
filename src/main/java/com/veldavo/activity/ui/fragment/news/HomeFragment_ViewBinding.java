/*
 * Finds the loading tip and the recycler view under the given root and stores them in the
 * HomeFragment's fields; unbind sets both back to null. Each lookup throws if its id is missing or
 * the view has another type.
 */
package com.veldavo.activity.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip1;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip1.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadedTip = null;
    target.irc = null;

    // Dropping target here is what makes a repeated unbind fail.
    this.target = null;
  }
}
