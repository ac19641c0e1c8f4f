/*
 * Binds the UserLoginActivity layout to the activity's fields and sends taps on eight views to its
 * single onViewClicked method, then reverses that in unbind. The constructor looks each id up in
 * source, casts it to the field's type and assigns it on target. The eight clickable views are
 * also kept in private fields so unbind can remove their listeners. Both methods share target,
 * which stays non-null from construction until the one permitted unbind call.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  protected T target;

  /**
   * This and the seven *View fields below keep the clickable views so their listeners can be
   * removed in unbind.
   */
  private View rlbackView;

  private View userLoginUserphoneView;

  private View forgetpasswordView;

  private View userLoginButtonView;

  private View outsiteWeixinView;

  private View outsiteQqView;

  private View outsiteWeiboView;

  private View registerbuttonView;

  /**
   * Must run on the UI thread. If any id is missing from source or has another type, the lookup
   * throws with the quoted description, so changes to these ids in the layout fail here at once.
   */
  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // loadedTip has no handler, so only the field is set. The activity's stopLoading checks it for
    // null because unbind clears it.
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.rlback, "field 'mRlback' and method 'onViewClicked'");
    target.mRlback = Utils.castView(view, R.id.rlback, "field 'mRlback'", RelativeLayout.class);
    rlbackView = view;
    // Debounced so rapid repeated taps are guarded against; like every clickable view here it
    // calls onViewClicked with the tapped view, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCenterTitleOhter = Utils.findRequiredViewAsType(source, R.id.centerTitle_ohter, "field 'mCenterTitleOhter'", TextView.class);
    target.mCenterTitleDdgz = Utils.findRequiredViewAsType(source, R.id.centerTitle_ddgz, "field 'mCenterTitleDdgz'", ImageView.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", RelativeLayout.class);
    // The phone input also gets a listener because its id is listed in the activity's @OnClick.
    // onViewClicked has no case for it, so taps reach the method and do nothing there.
    view = Utils.findRequiredView(source, R.id.user_login_userphone, "field 'mUserLoginUserphone' and method 'onViewClicked'");
    target.mUserLoginUserphone = Utils.castView(view, R.id.user_login_userphone, "field 'mUserLoginUserphone'", EditText.class);
    userLoginUserphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password input is not listed for clicks, so it is bound without a listener and no
    // reference to it is kept here.
    target.mUserLoginUserpass = Utils.findRequiredViewAsType(source, R.id.user_login_userpass, "field 'mUserLoginUserpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword, "field 'mForgetpassword' and method 'onViewClicked'");
    target.mForgetpassword = Utils.castView(view, R.id.forgetpassword, "field 'mForgetpassword'", ImageButton.class);
    forgetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_login_button, "field 'mUserLoginButton' and method 'onViewClicked'");
    target.mUserLoginButton = Utils.castView(view, R.id.user_login_button, "field 'mUserLoginButton'", Button.class);
    userLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userlogin_outsite_weixin, "field 'mUserloginOutsiteWeixin' and method 'onViewClicked'");
    target.mUserloginOutsiteWeixin = Utils.castView(view, R.id.userlogin_outsite_weixin, "field 'mUserloginOutsiteWeixin'", RelativeLayout.class);
    outsiteWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userlogin_outsite_qq, "field 'mUserloginOutsiteQq' and method 'onViewClicked'");
    target.mUserloginOutsiteQq = Utils.castView(view, R.id.userlogin_outsite_qq, "field 'mUserloginOutsiteQq'", RelativeLayout.class);
    outsiteQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userlogin_outsite_weibo, "field 'mUserloginOutsiteWeibo' and method 'onViewClicked'");
    target.mUserloginOutsiteWeibo = Utils.castView(view, R.id.userlogin_outsite_weibo, "field 'mUserloginOutsiteWeibo'", RelativeLayout.class);
    outsiteWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerbutton, "field 'mRegisterbutton' and method 'onViewClicked'");
    target.mRegisterbutton = Utils.castView(view, R.id.registerbutton, "field 'mRegisterbutton'", ImageButton.class);
    registerbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Allowed once, and an override must call super. The check runs first so a repeat call reports
   * "Bindings already cleared." instead of failing on rlbackView.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity's view fields are null from here on.
    target.loadedTip = null;
    target.mRlback = null;
    target.mCenterTitleOhter = null;
    target.mCenterTitleDdgz = null;
    target.mBarLayout = null;
    target.mUserLoginUserphone = null;
    target.mUserLoginUserpass = null;
    target.mForgetpassword = null;
    target.mUserLoginButton = null;
    target.mUserloginOutsiteWeixin = null;
    target.mUserloginOutsiteQq = null;
    target.mUserloginOutsiteWeibo = null;
    target.mRegisterbutton = null;

    // Each listener holds target, so clearing it keeps the view from keeping the activity
    // reachable; the reference here is then dropped.
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    userLoginUserphoneView.setOnClickListener(null);
    userLoginUserphoneView = null;
    forgetpasswordView.setOnClickListener(null);
    forgetpasswordView = null;
    userLoginButtonView.setOnClickListener(null);
    userLoginButtonView = null;
    outsiteWeixinView.setOnClickListener(null);
    outsiteWeixinView = null;
    outsiteQqView.setOnClickListener(null);
    outsiteQqView = null;
    outsiteWeiboView.setOnClickListener(null);
    outsiteWeiboView = null;
    registerbuttonView.setOnClickListener(null);
    registerbuttonView = null;

    // Cleared last, which makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
