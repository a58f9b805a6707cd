/*
 * Looks up the fragment's schedule-screen views by resource id from the given root view, stores
 * them in the fragment's fields, and routes clicks on six of them to the fragment's single onClick
 * handler. The constructor does every lookup at once. Utils.findRequiredView and
 * findRequiredViewAsType throw if an id is missing or a view has the wrong type, and the quoted
 * field text names the culprit in the message. unbind may run only once, after the fragment no
 * longer needs its views: it nulls every bound field and detaches every listener.
 */
package com.braviza.haifit.ui.module.main.device.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.views.MyButton;
import com.braviza.haifit.views.MyCalendarView;
import com.braviza.haifit.views.NameEditText;

public class ScheduleManagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind nulls it and then uses that null to detect a
   * repeated call.
   */
  private ScheduleManagerFragment target;

  /**
   * The clickable views are also kept here, apart from the fragment's fields, so unbind can still
   * reach them to remove their listeners after clearing those fields.
   */
  private View ivScheduleManagerAddView;

  private View tvScheduleManagerStartTimeView;

  private View tvScheduleManagerRemindView;

  private View btnDeleteScheduleView;

  private View ivScheduleManagerDateLeftView;

  private View ivScheduleManagerDateRightView;

  @UiThread
  public ScheduleManagerFragment_ViewBinding(final ScheduleManagerFragment target, View source) {
    this.target = target;

    View view;
    target.tvScheduleManagerDate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_manager_date, "field 'tvScheduleManagerDate'", TextView.class);
    target.viewScheduleManagerCalendar = Utils.findRequiredViewAsType(source, R.id.view_schedule_manager_calendar, "field 'viewScheduleManagerCalendar'", MyCalendarView.class);
    target.linearScheduleManagerCalendar = Utils.findRequiredViewAsType(source, R.id.linear_schedule_manager_calendar, "field 'linearScheduleManagerCalendar'", LinearLayout.class);
    target.rvScheduleManager = Utils.findRequiredViewAsType(source, R.id.rv_schedule_manager, "field 'rvScheduleManager'", RecyclerView.class);
    target.svScheduleManagerList = Utils.findRequiredViewAsType(source, R.id.sv_schedule_manager_list, "field 'svScheduleManagerList'", ScrollView.class);
    // For clickable views the raw View is found first and then cast, because the fragment field
    // and the listener must share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_schedule_manager_add, "field 'ivScheduleManagerAdd' and method 'onClick'");
    target.ivScheduleManagerAdd = Utils.castView(view, R.id.iv_schedule_manager_add, "field 'ivScheduleManagerAdd'", ImageView.class);
    ivScheduleManagerAddView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onClick once; every listener passes the tapped view so onClick can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etScheduleManagerName = Utils.findRequiredViewAsType(source, R.id.et_schedule_manager_name, "field 'etScheduleManagerName'", NameEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_manager_start_time, "field 'tvScheduleManagerStartTime' and method 'onClick'");
    target.tvScheduleManagerStartTime = Utils.castView(view, R.id.tv_schedule_manager_start_time, "field 'tvScheduleManagerStartTime'", TextView.class);
    tvScheduleManagerStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_manager_remind, "field 'tvScheduleManagerRemind' and method 'onClick'");
    target.tvScheduleManagerRemind = Utils.castView(view, R.id.tv_schedule_manager_remind, "field 'tvScheduleManagerRemind'", TextView.class);
    tvScheduleManagerRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etScheduleManagerNotes = Utils.findRequiredViewAsType(source, R.id.et_schedule_manager_notes, "field 'etScheduleManagerNotes'", NameEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_schedule, "field 'btnDeleteSchedule' and method 'onClick'");
    target.btnDeleteSchedule = Utils.castView(view, R.id.btn_delete_schedule, "field 'btnDeleteSchedule'", MyButton.class);
    btnDeleteScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearScheduleManagerInfo = Utils.findRequiredViewAsType(source, R.id.linear_schedule_manager_info, "field 'linearScheduleManagerInfo'", LinearLayout.class);
    // The two date arrows are bound only for clicks: the fragment has no field for them, so only
    // this binding holds them.
    view = Utils.findRequiredView(source, R.id.iv_schedule_manager_date_left, "method 'onClick'");
    ivScheduleManagerDateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_schedule_manager_date_right, "method 'onClick'");
    ivScheduleManagerDateRightView = view;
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
    ScheduleManagerFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later call hits the guard above.
    this.target = null;

    target.tvScheduleManagerDate = null;
    target.viewScheduleManagerCalendar = null;
    target.linearScheduleManagerCalendar = null;
    target.rvScheduleManager = null;
    target.svScheduleManagerList = null;
    target.ivScheduleManagerAdd = null;
    target.etScheduleManagerName = null;
    target.tvScheduleManagerStartTime = null;
    target.tvScheduleManagerRemind = null;
    target.etScheduleManagerNotes = null;
    target.btnDeleteSchedule = null;
    target.linearScheduleManagerInfo = null;

    // Each anonymous listener holds the fragment, so it is removed here; left in place, the views
    // would keep the fragment reachable.
    ivScheduleManagerAddView.setOnClickListener(null);
    ivScheduleManagerAddView = null;
    tvScheduleManagerStartTimeView.setOnClickListener(null);
    tvScheduleManagerStartTimeView = null;
    tvScheduleManagerRemindView.setOnClickListener(null);
    tvScheduleManagerRemindView = null;
    btnDeleteScheduleView.setOnClickListener(null);
    btnDeleteScheduleView = null;
    ivScheduleManagerDateLeftView.setOnClickListener(null);
    ivScheduleManagerDateLeftView = null;
    ivScheduleManagerDateRightView.setOnClickListener(null);
    ivScheduleManagerDateRightView = null;
  }
}
