/*
 * Connects NewsDetailActivity's bound fields and its onViewClicked handler to the inflated layout.
 * The constructor looks up each view by id in source, casts it to the field's type and assigns it
 * into target. For the six clickable ids it also installs a listener that forwards to
 * onViewClicked. Those six views are kept so that unbind can detach their listeners and then null
 * every field, after which the binding can't be used again.
 */
package com.veldavo.activity.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;
import com.veldavo.activity.widge.webview.tchWebView;
import com.jaydenxiao.common.commonwidget.LoadingTip1;

/**
 * Generic over T so the same binding can fill fields on NewsDetailActivity or a subclass of it.
 */
public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the six view fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131230774;

  private View view2131231149;

  private View view2131230827;

  private View view2131230826;

  private View view2131230824;

  private View view2131231110;

  @UiThread
  public NewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be both cast into the field and
    // stored for unbind.
    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.ddgz, "field 'webView'", tchWebView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip1.class);
    target.readarticleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.readarticle_content, "field 'readarticleRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.article_refresh, "field 'refreshRelativeLayout' and method 'onViewClicked'");
    target.refreshRelativeLayout = Utils.castView(view, R.id.article_refresh, "field 'refreshRelativeLayout'", LinearLayout.class);
    view2131230774 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handed
    // off on the main thread, so double taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.readerrorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.readarticle_error, "field 'readerrorRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textbutton, "field 'mTextbutton' and method 'onViewClicked'");
    target.mTextbutton = Utils.castView(view, R.id.textbutton, "field 'mTextbutton'", Button.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentedt, "field 'mCommentEdt' and method 'onViewClicked'");
    target.mCommentEdt = Utils.castView(view, R.id.commentedt, "field 'mCommentEdt'", Button.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentbtn, "field 'mCommentBtn' and method 'onViewClicked'");
    target.mCommentBtn = Utils.castView(view, R.id.commentbtn, "field 'mCommentBtn'", Button.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectionbutton, "field 'mCollectionbutton' and method 'onViewClicked'");
    target.mCollectionbutton = Utils.castView(view, R.id.collectionbutton, "field 'mCollectionbutton'", ImageButton.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharebutton, "field 'mSharebutton' and method 'onViewClicked'");
    target.mSharebutton = Utils.castView(view, R.id.sharebutton, "field 'mSharebutton'", Button.class);
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field with no click handler, so it has no stored view for unbind.
    target.mReadLinearLayout = Utils.findRequiredViewAsType(source, R.id.readLinearLayout, "field 'mReadLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.loadedTip = null;
    target.readarticleRelativeLayout = null;
    target.refreshRelativeLayout = null;
    target.readerrorRelativeLayout = null;
    target.mTextbutton = null;
    target.mCommentEdt = null;
    target.mCommentBtn = null;
    target.mCollectionbutton = null;
    target.mSharebutton = null;
    target.mReadLinearLayout = null;

    // Removing each listener drops the anonymous listener's reference to target before the stored
    // view is released.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;

    // Clearing target marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
