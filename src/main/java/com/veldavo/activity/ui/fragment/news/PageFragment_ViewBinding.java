/*
 * Copies the two views marked with BindView in PageFragment from the inflated layout into its
 * fields, failing if either id is missing or has the wrong type. unbind clears both fields again.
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

public class PageFragment_ViewBinding<T extends PageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip1.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.irc = null;
    target.loadedTip = null;

    this.target = null;
  }
}
