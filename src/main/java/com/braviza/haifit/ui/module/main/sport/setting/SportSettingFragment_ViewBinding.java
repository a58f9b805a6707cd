/*
 * Butter Knife binding for SportSettingFragment. The constructor looks up the three required
 * switch views by id and assigns them, and fails if one is missing. unbind detaches the target and
 * clears the fields.
 */
package com.braviza.haifit.ui.module.main.sport.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.views.LeftRightTextView;

public class SportSettingFragment_ViewBinding implements Unbinder {
  private SportSettingFragment target;

  @UiThread
  public SportSettingFragment_ViewBinding(SportSettingFragment target, View source) {
    this.target = target;

    target.lrtvSportAutoPause = Utils.findRequiredViewAsType(source, R.id.lrtv_sport_auto_pause, "field 'lrtvSportAutoPause'", LeftRightTextView.class);
    target.lrtvSportVoice = Utils.findRequiredViewAsType(source, R.id.lrtv_sport_voice, "field 'lrtvSportVoice'", LeftRightTextView.class);
    target.lrtvScreenLightUp = Utils.findRequiredViewAsType(source, R.id.lrtv_screen_light_up, "field 'lrtvScreenLightUp'", LeftRightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportSettingFragment target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtvSportAutoPause = null;
    target.lrtvSportVoice = null;
    target.lrtvScreenLightUp = null;
  }
}
