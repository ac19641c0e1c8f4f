/*
 * Binds the views of a user settings screen to fields of the target activity and sends clicks on
 * two of them back to it. The constructor finds each view by id in the source view, casts it to
 * the field's type and stores it on the target. The back row and the submit button also get click
 * listeners that call target.onViewClicked. unbind undoes all of this and can run only once,
 * because a second call finds target null and throws.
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

public class UserSettingActivity_ViewBinding<T extends UserSettingActivity> implements Unbinder {
  protected T target;

  private View rlbackView;

  private View userBtnView;

  @UiThread
  public UserSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from source, so the layout must contain every id bound here. The
    // view is also kept in rlbackView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    rlbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked, so the target must tell the two views apart
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    target.mCenterTitleDdgz = Utils.findRequiredViewAsType(source, R.id.centerTitle_ddgz, "field 'mCenterTitleDdgz'", ImageView.class);
    target.userEt = Utils.findRequiredViewAsType(source, R.id.userEt, "field 'userEt'", EditText.class);
    target.userPwdEt = Utils.findRequiredViewAsType(source, R.id.userpwdEt, "field 'userPwdEt'", EditText.class);
    target.userPwdXEt = Utils.findRequiredViewAsType(source, R.id.userpwdXEt, "field 'userPwdXEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.userBtn, "field 'userBtn' and method 'onViewClicked'");
    target.userBtn = Utils.castView(view, R.id.userBtn, "field 'userBtn'", Button.class);
    userBtnView = view;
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

    target.mRlback = null;
    target.mCenterTitleOhter = null;
    target.mCenterTitleDdgz = null;
    target.userEt = null;
    target.userPwdEt = null;
    target.userPwdXEt = null;
    target.userBtn = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    userBtnView.setOnClickListener(null);
    userBtnView = null;

    this.target = null;
  }
}
