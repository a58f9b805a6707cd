/*
 * Gives typed access to the views of the v2_fragment_connect_bt layout through twelve final
 * fields, each set once by the constructor that V2FragmentConnectBtBindingImpl calls with views it
 * has already located. Callers get an instance from the inflate overloads, which inflate the
 * layout through DataBindingUtil, or from bind, which wraps a view tree already inflated from that
 * layout. Overloads that take no DataBindingComponent pass DataBindingUtil's default component
 * along.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.k6_wrist_android.view.RadarDiffuseView;
import cn.dortafen.sport.R;

public abstract class V2FragmentConnectBtBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView deviceIcon1;

  @NonNull
  public final ImageView deviceIcon2;

  @NonNull
  public final ImageView deviceIcon3;

  @NonNull
  public final TextView deviceName1;

  @NonNull
  public final TextView deviceName2;

  @NonNull
  public final TextView deviceName3;

  @NonNull
  public final FrameLayout pairLayout;

  @NonNull
  public final RadarDiffuseView radarView;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final TextView stateDescription;

  /**
   * Only stores the views it is given. _localFieldCount tells the base class how many observable
   * fields to track. Parameters follow alphabetical field order rather than the layout's slot
   * order, so the subclass must line its casts up position by position.
   */
  protected V2FragmentConnectBtBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, ImageView centerIcon, ImageView deviceIcon1,
      ImageView deviceIcon2, ImageView deviceIcon3, TextView deviceName1, TextView deviceName2,
      TextView deviceName3, FrameLayout pairLayout, RadarDiffuseView radarView,
      ConstraintLayout scanLayout, TextView stateDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.centerIcon = centerIcon;
    this.deviceIcon1 = deviceIcon1;
    this.deviceIcon2 = deviceIcon2;
    this.deviceIcon3 = deviceIcon3;
    this.deviceName1 = deviceName1;
    this.deviceName2 = deviceName2;
    this.deviceName3 = deviceName3;
    this.pairLayout = pairLayout;
    this.radarView = radarView;
    this.scanLayout = scanLayout;
    this.stateDescription = stateDescription;
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set process-wide, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The working form: DataBindingUtil inflates R.layout.v2_fragment_connect_bt with root as
   * parent, attaching only when attachToRoot is true, and returns the binding cast to this type.
   */
  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<V2FragmentConnectBtBinding>inflate(inflater, R.layout.v2_fragment_connect_bt, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentConnectBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes null and false, so the root view comes back detached and its layout params are not
    // resolved against a parent.
    return DataBindingUtil.<V2FragmentConnectBtBinding>inflate(inflater, R.layout.v2_fragment_connect_bt, null, false, component);
  }

  public static V2FragmentConnectBtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from this layout. The layout id passed here decides which binding
   * type is built for it.
   */
  public static V2FragmentConnectBtBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (V2FragmentConnectBtBinding)bind(component, view, R.layout.v2_fragment_connect_bt);
  }
}
