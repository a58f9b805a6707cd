/*
 * Binds SportFragment's type list and location text by id when it is constructed, and sends
 * debounced clicks on the settings entry to SportFragment.onClick. The settings view is kept in a
 * field so that unbind can remove its listener. unbind must run at most once: it clears the
 * fragment's two view fields and the references the binding holds.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Binds the sport type list and the location text, and sends clicks on the settings entry to
 * SportFragment.onClick.
 */
public class SportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind is detected.
   */
  private SportFragment target;

  private View tvSportSettingView;

  @UiThread
  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    target.mRvSportType = Utils.findRequiredViewAsType(source, R.id.rv_sport_type, "field 'mRvSportType'", RecyclerView.class);
    target.mTvSportLocation = Utils.findRequiredViewAsType(source, R.id.tv_sport_location, "field 'mTvSportLocation'", TextView.class);
    // The view is found by the id of the settings entry and stored in a field before its listener
    // is set.
    view = Utils.findRequiredView(source, R.id.tv_sport_setting, "method 'onClick'");
    tvSportSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSportType = null;
    target.mTvSportLocation = null;

    tvSportSettingView.setOnClickListener(null);
    tvSportSettingView = null;
  }
}
