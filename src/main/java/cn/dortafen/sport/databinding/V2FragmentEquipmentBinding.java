/*
 * Gives typed access to the v2_fragment_equipment layout through thirty-seven final fields: the
 * root CoordinatorLayout plus thirty-six views with ids. Twenty-two of those are MyItemView rows,
 * and the rest are images, text, a progress bar and containers. The subclass constructor passes in
 * every view already located in the inflated tree, and this class only stores them. Instances come
 * from the inflate overloads, with or without a parent, or from bind for a tree already inflated
 * from this layout. Overloads lacking a DataBindingComponent pass DataBindingUtil's default, which
 * may be null.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.k6_wrist_android.view.MyItemView;
import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public abstract class V2FragmentEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final MyItemView alarmSetting;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyItemView appNotification;

  @NonNull
  public final MyItemView applicationSettings;

  @NonNull
  public final MyItemView automaticHeartMonitoring;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final ProgressBar batteryPb;

  @NonNull
  public final XUIAlphaTextView btnUnbind;

  @NonNull
  public final MyItemView contactPerson;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceIconBg;

  @NonNull
  public final LinearLayout deviceState;

  @NonNull
  public final MyItemView deviceUpdate;

  @NonNull
  public final MyItemView drinkRemind;

  @NonNull
  public final MyItemView findBracelet;

  @NonNull
  public final FrameLayout flDevice;

  /**
   * A LinearLayout child from slot 2. The layout's root is rootView, not this view.
   */
  @NonNull
  public final LinearLayout flRootview;

  @NonNull
  public final MyItemView liftWristBright;

  @NonNull
  public final LinearLayout llDeviceDes;

  @NonNull
  public final MyItemView markRemind;

  @NonNull
  public final MyItemView menstrualCycle;

  @NonNull
  public final MyItemView musicControl;

  @NonNull
  public final MyItemView notDisturb;

  @NonNull
  public final MyItemView phoneCall;

  /**
   * The CoordinatorLayout from slot 0, which is the root view the binding was built on.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MyItemView settingLong;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View settingMark;

  @NonNull
  public final MyItemView sosSetting;

  @NonNull
  public final MyItemView takePhoto;

  @NonNull
  public final MyItemView temperatureSetting;

  @NonNull
  public final MyItemView timeFormat;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvBindedDevicename;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final MyItemView watchFace;

  @NonNull
  public final MyItemView weatherSetting;

  /**
   * Stores each located view. Arguments are in alphabetical field order, so the subclass's
   * bindings[n] casts must line up position by position. Swapping two MyItemView arguments would
   * still compile and run, with the fields pointing at each other's views.
   */
  protected V2FragmentEquipmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addDevice, MyItemView alarmSetting, AppBarLayout appBar,
      MyItemView appNotification, MyItemView applicationSettings,
      MyItemView automaticHeartMonitoring, MyItemView backgroundPermission,
      ProgressBar batteryPb, XUIAlphaTextView btnUnbind, MyItemView contactPerson,
      ImageView deviceIcon, ImageView deviceIconBg, LinearLayout deviceState,
      MyItemView deviceUpdate, MyItemView drinkRemind, MyItemView findBracelet,
      FrameLayout flDevice, LinearLayout flRootview, MyItemView liftWristBright,
      LinearLayout llDeviceDes, MyItemView markRemind, MyItemView menstrualCycle,
      MyItemView musicControl, MyItemView notDisturb, MyItemView phoneCall,
      CoordinatorLayout rootView, MyItemView settingLong, View settingMark, MyItemView sosSetting,
      MyItemView takePhoto, MyItemView temperatureSetting, MyItemView timeFormat,
      TextView tvBatteryValue, TextView tvBindedDevicename, TextView tvState, MyItemView watchFace,
      MyItemView weatherSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.alarmSetting = alarmSetting;
    this.appBar = appBar;
    this.appNotification = appNotification;
    this.applicationSettings = applicationSettings;
    this.automaticHeartMonitoring = automaticHeartMonitoring;
    this.backgroundPermission = backgroundPermission;
    this.batteryPb = batteryPb;
    this.btnUnbind = btnUnbind;
    this.contactPerson = contactPerson;
    this.deviceIcon = deviceIcon;
    this.deviceIconBg = deviceIconBg;
    this.deviceState = deviceState;
    this.deviceUpdate = deviceUpdate;
    this.drinkRemind = drinkRemind;
    this.findBracelet = findBracelet;
    this.flDevice = flDevice;
    this.flRootview = flRootview;
    this.liftWristBright = liftWristBright;
    this.llDeviceDes = llDeviceDes;
    this.markRemind = markRemind;
    this.menstrualCycle = menstrualCycle;
    this.musicControl = musicControl;
    this.notDisturb = notDisturb;
    this.phoneCall = phoneCall;
    this.rootView = rootView;
    this.settingLong = settingLong;
    this.settingMark = settingMark;
    this.sosSetting = sosSetting;
    this.takePhoto = takePhoto;
    this.temperatureSetting = temperatureSetting;
    this.timeFormat = timeFormat;
    this.tvBatteryValue = tvBatteryValue;
    this.tvBindedDevicename = tvBindedDevicename;
    this.tvState = tvState;
    this.watchFace = watchFace;
    this.weatherSetting = weatherSetting;
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates the layout with root as parent, attaching only when attachToRoot is
    // true, and returns the binding built for it cast to this type.
    return DataBindingUtil.<V2FragmentEquipmentBinding>inflate(inflater, R.layout.v2_fragment_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view comes back detached and no parent resolves its layout params.
    return DataBindingUtil.<V2FragmentEquipmentBinding>inflate(inflater, R.layout.v2_fragment_equipment, null, false, component);
  }

  public static V2FragmentEquipmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2FragmentEquipmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already-inflated tree of this layout using the given component.
    return (V2FragmentEquipmentBinding)bind(component, view, R.layout.v2_fragment_equipment);
  }
}
