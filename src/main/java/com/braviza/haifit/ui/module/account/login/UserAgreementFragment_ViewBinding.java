/*
 * Generated view binding that assigns UserAgreementFragment's WebView field from the inflated
 * layout and clears it again on unbind.
 */
package com.braviza.haifit.ui.module.account.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

public class UserAgreementFragment_ViewBinding implements Unbinder {
  private UserAgreementFragment target;

  @UiThread
  public UserAgreementFragment_ViewBinding(UserAgreementFragment target, View source) {
    this.target = target;

    target.wv_user_agreement = Utils.findRequiredViewAsType(source, R.id.wv_user_agreement, "field 'wv_user_agreement'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementFragment target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.wv_user_agreement = null;
  }
}
