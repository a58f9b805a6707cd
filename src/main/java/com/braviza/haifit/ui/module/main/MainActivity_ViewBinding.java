/*
 * Connects MainActivity to its layout. It finds the pager and the four tab radio buttons in the
 * given root view, stores the pager and the health button in the activity's fields, and sends
 * clicks on all four buttons to MainActivity.onClick through debouncing listeners. The clicked
 * views are kept so unbind can detach their listeners and clear the activity's fields.
 */
package com.braviza.haifit.ui.module.main;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity_ViewBinding;
import com.braviza.haifit.views.MyViewPage;

public class MainActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
  private MainActivity target;

  private View rbMainHealthView;

  private View rbMainSportView;

  private View rbMainDeviceView;

  private View rbMainMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when an id is absent from the layout; the quoted text names the
    // field or method in that error.
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", MyViewPage.class);
    view = Utils.findRequiredView(source, R.id.rb_main_health, "field 'rbMainHealth' and method 'onClick'");
    target.rbMainHealth = Utils.castView(view, R.id.rb_main_health, "field 'rbMainHealth'", RadioButton.class);
    rbMainHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_sport, "method 'onClick'");
    rbMainSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_device, "method 'onClick'");
    rbMainDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_mine, "method 'onClick'");
    rbMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_main = null;
    target.rbMainHealth = null;

    // Detaching each listener drops the listeners' reference to the activity, so the views no
    // longer call onClick after unbinding.
    rbMainHealthView.setOnClickListener(null);
    rbMainHealthView = null;
    rbMainSportView.setOnClickListener(null);
    rbMainSportView = null;
    rbMainDeviceView.setOnClickListener(null);
    rbMainDeviceView = null;
    rbMainMineView.setOnClickListener(null);
    rbMainMineView = null;

    // The base class clears its own bindings after this class's fields are reset.
    super.unbind();
  }
}
