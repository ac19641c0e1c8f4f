/*
 * Butter Knife binding for UserForgetPwdActivity. The constructor fills the activity's view fields
 * from the source view and attaches debounced click listeners to the back and confirm views. It
 * keeps those two views so unbind can later clear their listeners. A tap on sureBtn runs both
 * onViewClicked overloads, the View one first.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

public class UserForgetPwdActivity_ViewBinding<T extends UserForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the rlback view so unbind can remove its listener.
   */
  private View view2131231075;

  /**
   * Keeps the sureBtn view for the same reason.
   */
  private View view2131231136;

  @UiThread
  public UserForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    view2131231075 = view;
    // DebouncingOnClickListener filters rapid repeat taps before it forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'mPwdEt'", EditText.class);
    target.mPwdXEt = Utils.findRequiredViewAsType(source, R.id.pwdXEt, "field 'mPwdXEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn', method 'onViewClicked', and method 'onViewClicked'");
    target.mSureBtn = Utils.castView(view, R.id.sureBtn, "field 'mSureBtn'", Button.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        // Runs after the View overload for the same tap.
        target.onViewClicked();
      }
    });
    target.mUserloginUserinfo = Utils.findRequiredViewAsType(source, R.id.userlogin_userinfo, "field 'mUserloginUserinfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlback = null;
    target.mPwdEt = null;
    target.mPwdXEt = null;
    target.mSureBtn = null;
    target.mUserloginUserinfo = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners stop
    // holding target.
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;

    this.target = null;
  }
}
