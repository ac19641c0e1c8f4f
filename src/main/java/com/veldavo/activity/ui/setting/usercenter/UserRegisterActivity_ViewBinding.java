/*
 * Connects the layout to UserRegisterActivity in the ButterKnife style. The constructor looks up
 * each view by id in the source view, casts it, and stores it in the activity's fields. The back,
 * code and Next views get debounced click listeners that all call onViewClicked. unbind clears the
 * fields and listeners and can run only once.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

public class UserRegisterActivity_ViewBinding<T extends UserRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View rlbackView;

  private View codebtnView;

  private View nextbtnView;

  @UiThread
  public UserRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    rlbackView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    target.mCenterTitleDdgz = Utils.findRequiredViewAsType(source, R.id.centerTitle_ddgz, "field 'mCenterTitleDdgz'", ImageView.class);
    target.mEditLl = Utils.findRequiredViewAsType(source, R.id.editLl, "field 'mEditLl'", TextView.class);
    target.mUserphoneet = Utils.findRequiredViewAsType(source, R.id.userphoneet, "field 'mUserphoneet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codebtn, "field 'mCodebtn' and method 'onViewClicked'");
    target.mCodebtn = Utils.castView(view, R.id.codebtn, "field 'mCodebtn'", Button.class);
    codebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAuthcodeet = Utils.findRequiredViewAsType(source, R.id.authcodeet, "field 'mAuthcodeet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextbtn, "field 'mNextbtn' and method 'onViewClicked'");
    target.mNextbtn = Utils.castView(view, R.id.nextbtn, "field 'mNextbtn'", Button.class);
    nextbtnView = view;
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
    // Stops a second unbind, which would otherwise fail on the listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlback = null;
    target.mCenterTitleOhter = null;
    target.mCenterTitleDdgz = null;
    target.mEditLl = null;
    target.mUserphoneet = null;
    target.mCodebtn = null;
    target.mAuthcodeet = null;
    target.mNextbtn = null;

    // Removing the listeners stops them from holding the activity after it is destroyed.
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    codebtnView.setOnClickListener(null);
    codebtnView = null;
    nextbtnView.setOnClickListener(null);
    nextbtnView = null;

    // A null target marks the binding as cleared for the check above.
    this.target = null;
  }
}
