/*
 * Connects a CommentActivity to its layout: the constructor looks up each required view in source,
 * stores it in the activity's fields and routes clicks on the back label and comment box to
 * onViewClicked, and unbind reverses all of it. Unbind may be called only once; a second call
 * throws.
 */
package com.veldavo.activity.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View backtvView;

  private View commentEditView;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backtv, "field 'mBacktv' and method 'onViewClicked'");
    target.mBacktv = Utils.castView(view, R.id.backtv, "field 'mBacktv'", TextView.class);
    backtvView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched, so a double tap does not finish the activity twice or open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'mCommentEdit' and method 'onViewClicked'");
    target.mCommentEdit = Utils.castView(view, R.id.comment_edit, "field 'mCommentEdit'", EditText.class);
    commentEditView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIrc = null;
    target.mLoadedTip = null;
    target.mTv1 = null;
    target.mBacktv = null;
    target.mCommentEdit = null;

    backtvView.setOnClickListener(null);
    backtvView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;

    this.target = null;
  }
}
