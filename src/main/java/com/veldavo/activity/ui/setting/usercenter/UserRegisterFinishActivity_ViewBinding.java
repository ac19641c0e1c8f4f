/*
 * Connects the finish screen's layout to UserRegisterFinishActivity in the ButterKnife style. The
 * constructor finds each required view by id, casts it into the activity's field, and sends back
 * and confirm clicks to onViewClicked through debounced listeners. It keeps those two views so
 * that unbind, which may run only once, can remove their listeners and null every bound field.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

public class UserRegisterFinishActivity_ViewBinding<T extends UserRegisterFinishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View rlbackView;

  private View sureBtnView;

  @UiThread
  public UserRegisterFinishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    rlbackView = view;
    // The debounced listener drops repeated taps that arrive before the previous tap is handled,
    // which keeps one confirm from sending several register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    target.mCenterTitleDdgz = Utils.findRequiredViewAsType(source, R.id.centerTitle_ddgz, "field 'mCenterTitleDdgz'", ImageView.class);
    // All four input and container views must exist in the layout, or binding fails right away.
    target.mNicknameEt = Utils.findRequiredViewAsType(source, R.id.nicknameEt, "field 'mNicknameEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'mPwdEt'", EditText.class);
    target.mWebutton = Utils.findRequiredViewAsType(source, R.id.webutton, "field 'mWebutton'", ImageButton.class);
    target.mWecodeRe = Utils.findRequiredViewAsType(source, R.id.wecode_re, "field 'mWecodeRe'", LinearLayout.class);
    target.mWecodeEt = Utils.findRequiredViewAsType(source, R.id.wecodeEt, "field 'mWecodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn' and method 'onViewClicked'");
    target.mSureBtn = Utils.castView(view, R.id.sureBtn, "field 'mSureBtn'", Button.class);
    sureBtnView = view;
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
    // A second call throws instead of failing on the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlback = null;
    target.mCenterTitleOhter = null;
    target.mCenterTitleDdgz = null;
    target.mNicknameEt = null;
    target.mPwdEt = null;
    target.mWebutton = null;
    target.mWecodeRe = null;
    target.mWecodeEt = null;
    target.mSureBtn = null;

    // Detaching the listeners breaks the link from the views back to the activity.
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;

    // Clearing target makes any later unbind call hit the check above.
    this.target = null;
  }
}
