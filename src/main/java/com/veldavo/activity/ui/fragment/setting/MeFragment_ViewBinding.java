/*
 * Connects MeFragment's annotated fields to the views of its inflated layout and releases them
 * again. The constructor finds each view by id and assigns it straight to the matching field.
 * unbind sets those fields back to null and drops the fragment reference, so a second unbind
 * fails.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.MyOneLineView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.mHeadLL = Utils.findRequiredViewAsType(source, R.id.headLL, "field 'mHeadLL'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_clear_r_text, "field 'rightTv'", TextView.class);
    target.mBtnUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'mBtnUsername'", Button.class);
    target.mTxtUsernameXx = Utils.findRequiredViewAsType(source, R.id.txt_username_xx, "field 'mTxtUsernameXx'", TextView.class);
    target.mCollectItem = Utils.findRequiredViewAsType(source, R.id.collect_item, "field 'mCollectItem'", MyOneLineView.class);
    target.mReconmetItem = Utils.findRequiredViewAsType(source, R.id.reconmet_item, "field 'mReconmetItem'", MyOneLineView.class);
    // The dividers are bound as plain View, so no type check or cast is made for them.
    target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_clear_root, "field 'mLlRoot'", LinearLayout.class);
    target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mUpdateItem = Utils.findRequiredViewAsType(source, R.id.update_item, "field 'mUpdateItem'", MyOneLineView.class);
    target.mFeedbackItem = Utils.findRequiredViewAsType(source, R.id.feedback_item, "field 'mFeedbackItem'", MyOneLineView.class);
    target.mAboutusItem = Utils.findRequiredViewAsType(source, R.id.aboutus_item, "field 'mAboutusItem'", MyOneLineView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_head = null;
    target.mHeadLL = null;
    target.rightTv = null;
    target.mBtnUsername = null;
    target.mTxtUsernameXx = null;
    target.mCollectItem = null;
    target.mReconmetItem = null;
    target.mDividerTop = null;
    target.mLlRoot = null;
    target.mDividerBottom = null;
    target.mUpdateItem = null;
    target.mFeedbackItem = null;
    target.mAboutusItem = null;

    this.target = null;
  }
}
