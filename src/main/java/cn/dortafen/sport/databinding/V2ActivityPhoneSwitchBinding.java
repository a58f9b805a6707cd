/*
 * Declares typed handles for the phone-switch layout: two MyItemView rows, the llPhone and root
 * LinearLayouts, a plain View named settingMark and a MySwitchButton. The generated subclass
 * locates these views and hands them to the protected constructor, which stores them in final
 * fields. The static inflate overloads all reach DataBindingUtil.inflate with this layout
 * resource, supplying the default component when none is passed. bind wraps a tree that is already
 * inflated from the same layout.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.k6_wrist_android.view.MyItemView;
import cn.k6_wrist_android.view.MySwitchButton;
import cn.dortafen.sport.R;

public abstract class V2ActivityPhoneSwitchBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView authorityManagement;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View settingMark;

  @NonNull
  public final MySwitchButton swPhone;

  /**
   * Parameters are in alphabetical field order, and the subclass must pass its casts in exactly
   * this sequence.
   */
  protected V2ActivityPhoneSwitchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MyItemView authorityManagement, MyItemView backgroundPermission,
      LinearLayout llPhone, LinearLayout rootView, View settingMark, MySwitchButton swPhone) {
    // Gives ViewDataBinding the component, root and observed-field count before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorityManagement = authorityManagement;
    this.backgroundPermission = backgroundPermission;
    this.llPhone = llPhone;
    this.rootView = rootView;
    this.settingMark = settingMark;
    this.swPhone = swPhone;
  }

  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return (V2ActivityPhoneSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_phone_switch, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and left unattached; the caller places the binding's root view.
    return (V2ActivityPhoneSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_phone_switch, null, false, component);
  }

  public static V2ActivityPhoneSwitchBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2ActivityPhoneSwitchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view tree; the downcast holds only for views inflated from
    // v2_activity_phone_switch.
    return (V2ActivityPhoneSwitchBinding)bind(component, view, R.layout.v2_activity_phone_switch);
  }
}
