package com.braviza.haifit.ui.module.account.verify;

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
 * Written by hand as ButterKnife would generate it: fields of fragment_verify_code and the clicks
 * sent to VerifyCodeFragment.onClick.
 */
public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  private View[] clickViews;

  @UiThread
  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    target.tv_verify_phone = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone, "field 'tv_verify_phone' and method 'onClick'", TextView.class);
    target.tv_verify_email = Utils.findRequiredViewAsType(source, R.id.tv_verify_email, "field 'tv_verify_email' and method 'onClick'", TextView.class);
    target.tv_verify_area_code = Utils.findRequiredViewAsType(source, R.id.tv_verify_area_code, "field 'tv_verify_area_code' and method 'onClick'", TextView.class);
    target.et_verify_account = Utils.findRequiredViewAsType(source, R.id.et_verify_account, "field 'et_verify_account'", MyEditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", MyEditText.class);
    target.tv_verify_get_code = Utils.findRequiredViewAsType(source, R.id.tv_verify_get_code, "field 'tv_verify_get_code' and method 'onClick'", TextView.class);
    target.et_verify_password = Utils.findRequiredViewAsType(source, R.id.et_verify_password, "field 'et_verify_password'", MyEditText.class);
    target.mbtn_verify_register = Utils.findRequiredViewAsType(source, R.id.mbtn_verify_register, "field 'mbtn_verify_register' and method 'onClick'", MyButton.class);
    clickViews = new View[]{target.tv_verify_phone, target.tv_verify_email, target.tv_verify_area_code,
        target.tv_verify_get_code, target.mbtn_verify_register};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verify_phone = null;
    target.tv_verify_email = null;
    target.tv_verify_area_code = null;
    target.et_verify_account = null;
    target.et_verify_code = null;
    target.tv_verify_get_code = null;
    target.et_verify_password = null;
    target.mbtn_verify_register = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
