/*
 * Assigns the VideoFragment's recycler view and LoadingTip from the root view it is given, and
 * clears both on unbind. A lookup throws when its id is absent or the view is of another class.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.irc = null;
    target.loadedTip = null;

    // Releasing target lets the fragment be collected and marks this binding spent.
    this.target = null;
  }
}
