/*
 * Connects the health page's layout to HealthFragment. The constructor looks up fourteen views by
 * id and writes each one straight into the fragment's fields. It then finds five clickable blocks
 * and gives each a debouncing listener that passes the clicked view to the one OnViewClick
 * handler, which must tell the blocks apart by that view. The five clickable views are also kept
 * here because unbind has to detach their listeners, and unbind may run only once per binding.
 */
package com.braviza.haifit.ui.module.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.views.CircularProgressView;

/**
 * Binds the health page's views and sends clicks on the steps, last sport, weather, habit and
 * tips blocks to HealthFragment.OnViewClick.
 */
public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HealthFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the four view fields
   * below.
   */
  private View llStepsView;

  private View llLastSportView;

  private View flHealthWeatherView;

  private View llHealthHabitView;

  private View llHealthTipsView;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from source
    // or the view has another type, so a layout change that drops or retypes one of these views
    // fails at bind time instead of leaving a null field.
    target.srl_health = Utils.findRequiredViewAsType(source, R.id.srl_health, "field 'srl_health'", SwipeRefreshLayout.class);
    target.rv_status_list = Utils.findRequiredViewAsType(source, R.id.rv_status_list, "field 'rv_status_list'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_health_time, "field 'tv_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_health_distance, "field 'tv_distance'", TextView.class);
    target.tv_health_calories = Utils.findRequiredViewAsType(source, R.id.tv_health_calories, "field 'tv_health_calories'", TextView.class);
    target.progress_circular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progress_circular'", CircularProgressView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_mile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tv_mile'", TextView.class);
    target.tv_home_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_home_sport_time, "field 'tv_home_sport_time'", TextView.class);
    target.tv_average_pace = Utils.findRequiredViewAsType(source, R.id.tv_sport_pace, "field 'tv_average_pace'", TextView.class);
    target.tv_sport_calorie = Utils.findRequiredViewAsType(source, R.id.tv_sport_calorie, "field 'tv_sport_calorie'", TextView.class);
    target.iv_whether = Utils.findRequiredViewAsType(source, R.id.iv_whether, "field 'iv_whether'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_steps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tv_steps'", TextView.class);
    // Clickable blocks are found without a type check because only setOnClickListener is needed;
    // the string names the method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_steps, "method 'OnViewClick'");
    llStepsView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so OnViewClick can branch on its id.
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_sport, "method 'OnViewClick'");
    llLastSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_health_weather, "method 'OnViewClick'");
    flHealthWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_habit, "method 'OnViewClick'");
    llHealthHabitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_tips, "method 'OnViewClick'");
    llHealthTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared right after the guard while the
    // fragment's fields are still reachable.
    HealthFragment target = this.target;
    // A second unbind fails here because the first call already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the discarded layout be collected while the fragment
    // object itself is still referenced.
    target.srl_health = null;
    target.rv_status_list = null;
    target.tv_time = null;
    target.tv_distance = null;
    target.tv_health_calories = null;
    target.progress_circular = null;
    target.tv_date = null;
    target.tv_mile = null;
    target.tv_home_sport_time = null;
    target.tv_average_pace = null;
    target.tv_sport_calorie = null;
    target.iv_whether = null;
    target.tv_weather = null;
    target.tv_steps = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would otherwise keep it reachable through the views.
    llStepsView.setOnClickListener(null);
    llStepsView = null;
    llLastSportView.setOnClickListener(null);
    llLastSportView = null;
    flHealthWeatherView.setOnClickListener(null);
    flHealthWeatherView = null;
    llHealthHabitView.setOnClickListener(null);
    llHealthHabitView = null;
    llHealthTipsView.setOnClickListener(null);
    llHealthTipsView = null;
  }
}
