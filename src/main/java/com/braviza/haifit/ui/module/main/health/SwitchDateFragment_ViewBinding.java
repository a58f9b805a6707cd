/*
 * Connects the date switch to SwitchDateFragment. The date label is bound both as the tv_time
 * field and as a click target, the radio group and its three buttons are bound as fields only, and
 * the two arrow images as click targets only. All three clickable views pass the clicked view to a
 * single onClick, which must branch on its id. The clickable views are kept here only so unbind
 * can remove their listeners, and unbind throws if it runs a second time.
 */
package com.braviza.haifit.ui.module.main.health;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Binds the day/week/month switch shared by the health detail pages and sends clicks on the two
 * arrows and the date label to SwitchDateFragment.onClick. A detail page with bindings of its own
 * extends this class.
 */
public class SwitchDateFragment_ViewBinding implements Unbinder {
  private SwitchDateFragment target;

  private View ivSwitchDateLeftDayView;

  private View ivSwitchDateRightDayView;

  private View tvSwitchDateTimeView;

  @UiThread
  public SwitchDateFragment_ViewBinding(final SwitchDateFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: castView checks that the view is a TextView for the field,
    // and the same view gets the listener below.
    view = Utils.findRequiredView(source, R.id.tv_switch_date_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_switch_date_time, "field 'tv_time'", TextView.class);
    tvSwitchDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the fields are set here; no listener is attached to the group or its buttons.
    target.rg_day_week_month = Utils.findRequiredViewAsType(source, R.id.rg_day_week_month, "field 'rg_day_week_month'", RadioGroup.class);
    target.rb_day = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rb_day'", RadioButton.class);
    target.rb_week = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rb_week'", RadioButton.class);
    target.rb_month = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_date_left_day, "method 'onClick'");
    ivSwitchDateLeftDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_date_right_day, "method 'onClick'");
    ivSwitchDateRightDayView = view;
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
    SwitchDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.rg_day_week_month = null;
    target.rb_day = null;
    target.rb_week = null;
    target.rb_month = null;

    // Listeners are removed before the references are dropped so the views no longer keep the
    // fragment reachable.
    tvSwitchDateTimeView.setOnClickListener(null);
    tvSwitchDateTimeView = null;
    ivSwitchDateLeftDayView.setOnClickListener(null);
    ivSwitchDateLeftDayView = null;
    ivSwitchDateRightDayView.setOnClickListener(null);
    ivSwitchDateRightDayView = null;
  }
}
