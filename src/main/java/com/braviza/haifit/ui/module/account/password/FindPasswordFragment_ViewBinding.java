/*
 * Binds the six views of the reset-password layout into FindPasswordFragment's fields. One shared
 * debouncing listener goes on the get-code and confirm views, and both lead to onClick. Every
 * lookup is required, so a missing id or a wrong view type makes the constructor throw
 * IllegalStateException. unbind clears the listeners and fields once; a second call throws.
 */
package com.braviza.haifit.ui.module.account.password;

import android.view.View;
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
 * Written by hand as ButterKnife would generate it (fragment_find_password).
 */
public class FindPasswordFragment_ViewBinding implements Unbinder {
  private FindPasswordFragment target;

  @UiThread
  public FindPasswordFragment_ViewBinding(final FindPasswordFragment target, View source) {
    this.target = target;

    target.tv_find_area_code = Utils.findRequiredViewAsType(source, R.id.tv_find_area_code, "field 'tv_find_area_code'", TextView.class);
    target.et_find_account = Utils.findRequiredViewAsType(source, R.id.et_find_account, "field 'et_find_account'", MyEditText.class);
    target.et_find_code = Utils.findRequiredViewAsType(source, R.id.et_find_code, "field 'et_find_code'", MyEditText.class);
    target.tv_find_get_code = Utils.findRequiredViewAsType(source, R.id.tv_find_get_code, "field 'tv_find_get_code' and method 'onClick'", TextView.class);
    target.et_find_password = Utils.findRequiredViewAsType(source, R.id.et_find_password, "field 'et_find_password'", MyEditText.class);
    target.mbtn_find_confirm = Utils.findRequiredViewAsType(source, R.id.mbtn_find_confirm, "field 'mbtn_find_confirm' and method 'onClick'", MyButton.class);
    // One listener serves both buttons, so onClick must tell them apart by view id. Debouncing
    // also means that a tap on one button suppresses a near-simultaneous tap on the other.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.tv_find_get_code.setOnClickListener(listener);
    target.mbtn_find_confirm.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed through the target's fields, so this must run before those fields are
    // nulled below.
    target.tv_find_get_code.setOnClickListener(null);
    target.mbtn_find_confirm.setOnClickListener(null);
    target.tv_find_area_code = null;
    target.et_find_account = null;
    target.et_find_code = null;
    target.tv_find_get_code = null;
    target.et_find_password = null;
    target.mbtn_find_confirm = null;
  }
}
