/*
 * Wires the views of the UserInfoActivity layout into the activity's fields and routes taps on
 * nine of them to its onViewClicked method, then undoes all of that in unbind. The constructor
 * looks each id up in source, casts the view to the field's type and assigns it on target. The
 * nine clickable views are also kept in private fields here so unbind can detach their listeners.
 * Both methods share target and those references, so the constructor runs once, and unbind may run
 * at most once after it.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavo.activity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and treats a null here as a
   * second call.
   */
  protected T target;

  /**
   * Keeps the tapped header row so unbind can remove its listener; the other eight *View fields
   * below do the same for the rows and the logout button.
   */
  private View headLLView;

  private View rlbackView;

  private View llNickRootView;

  private View llTelRootView;

  private View llEmailRootView;

  private View llAddrRootView;

  private View llPwdRootView;

  private View llSignatureRootView;

  private View logoutBtnView;

  /**
   * Must run on the UI thread. Each required lookup throws an exception quoting the description
   * string if the id is missing from source or the view has the wrong type. A layout change that
   * drops or retypes one of these ids therefore fails here, at bind time, not later.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and is used only for views with no click
    // handler, so no reference is kept here for unbind.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    // The view is fetched uncast first because the same reference is needed twice: cast for the
    // field, and raw for the listener and for unbind. The description names both uses so an error
    // reports both.
    view = Utils.findRequiredView(source, R.id.headLL, "field 'mHeadLL' and method 'onViewClicked'");
    target.mHeadLL = Utils.castView(view, R.id.headLL, "field 'mHeadLL'", LinearLayout.class);
    headLLView = view;
    // The debouncing listener guards against rapid repeated taps. Every clickable view here calls
    // the same onViewClicked, which has to tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlback, "field 'rlback' and method 'onViewClicked'");
    target.rlback = Utils.castView(view, R.id.rlback, "field 'rlback'", RelativeLayout.class);
    rlbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views get no listener, so unbind only has to null the fields.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.telTv, "field 'telTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_root, "field 'll_nick_root' and method 'onViewClicked'");
    target.ll_nick_root = Utils.castView(view, R.id.ll_nick_root, "field 'll_nick_root'", LinearLayout.class);
    llNickRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel_root, "field 'll_tel_root' and method 'onViewClicked'");
    target.ll_tel_root = Utils.castView(view, R.id.ll_tel_root, "field 'll_tel_root'", LinearLayout.class);
    llTelRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email_root, "field 'll_email_root' and method 'onViewClicked'");
    target.ll_email_root = Utils.castView(view, R.id.ll_email_root, "field 'll_email_root'", LinearLayout.class);
    llEmailRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addr_root, "field 'll_addr_root' and method 'onViewClicked'");
    target.ll_addr_root = Utils.castView(view, R.id.ll_addr_root, "field 'll_addr_root'", LinearLayout.class);
    llAddrRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd_root, "field 'll_pwd_root' and method 'onViewClicked'");
    target.ll_pwd_root = Utils.castView(view, R.id.ll_pwd_root, "field 'll_pwd_root'", LinearLayout.class);
    llPwdRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature_root, "field 'll_signature_root' and method 'onViewClicked'");
    target.ll_signature_root = Utils.castView(view, R.id.ll_signature_root, "field 'll_signature_root'", LinearLayout.class);
    llSignatureRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons are bound without click handlers.
    target.btnMan = Utils.findRequiredViewAsType(source, R.id.btnMan, "field 'btnMan'", RadioButton.class);
    target.btnWoman = Utils.findRequiredViewAsType(source, R.id.btnWoman, "field 'btnWoman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logout_btn' and method 'onViewClicked'");
    target.logout_btn = Utils.castView(view, R.id.logout_btn, "field 'logout_btn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Allowed once per binding, and a subclass overriding it must call super. The null check comes
   * first so a second call fails with a clear message, not with a NullPointerException on
   * headLLView.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every field on target means the activity no longer holds views from this layout.
    target.img_head = null;
    target.mHeadLL = null;
    target.rlback = null;
    target.nicknameTv = null;
    target.telTv = null;
    target.emailTv = null;
    target.addrTv = null;
    target.signatureTv = null;
    target.ll_nick_root = null;
    target.ll_tel_root = null;
    target.ll_email_root = null;
    target.ll_addr_root = null;
    target.ll_pwd_root = null;
    target.ll_signature_root = null;
    target.btnMan = null;
    target.btnWoman = null;
    target.logout_btn = null;

    // Each listener captures target, so clearing it stops the view from keeping the activity
    // reachable. The view reference is then dropped as well.
    headLLView.setOnClickListener(null);
    headLLView = null;
    rlbackView.setOnClickListener(null);
    rlbackView = null;
    llNickRootView.setOnClickListener(null);
    llNickRootView = null;
    llTelRootView.setOnClickListener(null);
    llTelRootView = null;
    llEmailRootView.setOnClickListener(null);
    llEmailRootView = null;
    llAddrRootView.setOnClickListener(null);
    llAddrRootView = null;
    llPwdRootView.setOnClickListener(null);
    llPwdRootView = null;
    llSignatureRootView.setOnClickListener(null);
    llSignatureRootView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    // Cleared last; any later unbind call fails the check at the top.
    this.target = null;
  }
}
