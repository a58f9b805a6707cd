/*
 * Generated view binding that connects LoginFragment's layout views to its fields and sends their
 * clicks and checkbox changes to the fragment's handlers. The constructor looks up each required
 * view in the given root view, assigns the fields the fragment declares, and attaches listeners.
 * Each click calls the same target.onClick, so the fragment must tell the source apart by view.
 * The binder keeps its own references to every view that has a listener, so that unbind() can
 * detach them and clear the fragment's fields exactly once.
 */
package com.braviza.haifit.ui.module.account.login;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.views.MyButton;
import com.braviza.haifit.views.MyEditText;

/**
 * Holds the fragment and the listener-bearing views between construction and unbind(); one
 * instance serves one bind.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private LoginFragment target;

  /**
   * These references exist only so unbind() can remove the listeners; skip, register and
   * forget-password have no field on the fragment, so this is their only reference.
   */
  private View tvTitleLeft;

  private View tvTitleRight;

  private View mbtnLogin;

  private View ivWechatLogin;

  private View ivGoogleLogin;

  private View cbLoginPasswordIsVisible;

  private View tvLoginSkip;

  private View tvLoginRegister;

  private View tvLoginForgetPsw;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id, and castView throws if the view is not a TextView, so a layout mismatch fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeft = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment; every
    // clickable view here forwards to the one onClick(View) handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get a field but no listener, so the fragment only reads or changes them.
    target.et_account_phone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'et_account_phone'", MyEditText.class);
    target.et_account_email = Utils.findRequiredViewAsType(source, R.id.et_account_email, "field 'et_account_email'", MyEditText.class);
    target.medt_input_psw = Utils.findRequiredViewAsType(source, R.id.medt_input_psw, "field 'medt_input_psw'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.mbtn_login, "field 'mbtn_login' and method 'onClick'");
    target.mbtn_login = Utils.castView(view, R.id.mbtn_login, "field 'mbtn_login'", MyButton.class);
    mbtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_login_other_login = Utils.findRequiredViewAsType(source, R.id.linear_login_other_login, "field 'linear_login_other_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'iv_wechat_login' and method 'onClick'");
    target.iv_wechat_login = Utils.castView(view, R.id.iv_wechat_login, "field 'iv_wechat_login'", ImageView.class);
    ivWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_facebook_login = Utils.findRequiredViewAsType(source, R.id.iv_facebook_login, "field 'iv_facebook_login'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_google_login, "field 'iv_google_login' and method 'onClick'");
    target.iv_google_login = Utils.castView(view, R.id.iv_google_login, "field 'iv_google_login'", ImageView.class);
    ivGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password-visibility toggle has no fragment field, and the layout view must be a
    // CompoundButton or the cast below fails; its check changes are not debounced.
    view = Utils.findRequiredView(source, R.id.cb_login_password_is_visible, "method 'onCheckedChanged'");
    cbLoginPasswordIsVisible = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_skip, "method 'onClick'");
    tvLoginSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    tvLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_psw, "method 'onClick'");
    tvLoginForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once per bind; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The guard value is cleared before any field, so a repeated unbind() always hits the
    // exception above.
    this.target = null;

    target.tv_title_left = null;
    target.tv_title_right = null;
    target.et_account_phone = null;
    target.et_account_email = null;
    target.medt_input_psw = null;
    target.mbtn_login = null;
    target.linear_login_other_login = null;
    target.iv_wechat_login = null;
    target.iv_facebook_login = null;
    target.iv_google_login = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbind.
    tvTitleLeft.setOnClickListener(null);
    tvTitleLeft = null;
    tvTitleRight.setOnClickListener(null);
    tvTitleRight = null;
    mbtnLogin.setOnClickListener(null);
    mbtnLogin = null;
    ivWechatLogin.setOnClickListener(null);
    ivWechatLogin = null;
    ivGoogleLogin.setOnClickListener(null);
    ivGoogleLogin = null;
    ((CompoundButton) cbLoginPasswordIsVisible).setOnCheckedChangeListener(null);
    cbLoginPasswordIsVisible = null;
    tvLoginSkip.setOnClickListener(null);
    tvLoginSkip = null;
    tvLoginRegister.setOnClickListener(null);
    tvLoginRegister = null;
    tvLoginForgetPsw.setOnClickListener(null);
    tvLoginForgetPsw = null;
  }
}
