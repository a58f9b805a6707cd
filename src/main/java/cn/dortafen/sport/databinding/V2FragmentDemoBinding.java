/*
 * Gives typed access to the v2_fragment_demo layout through two final fields, its root
 * LinearLayout and a StatefulLayout child, set by the subclass constructor. Instances come from
 * the inflate overloads, which inflate the layout through DataBindingUtil, or from bind, which
 * wraps a tree already inflated from it. Overloads lacking a component pass DataBindingUtil's
 * default.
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

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class V2FragmentDemoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final StatefulLayout mLlStateful;

  /**
   * llRoot receives slot 0 of the mapped array, so it is the root view itself and the same object
   * the binding was built on.
   */
  protected V2FragmentDemoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRoot, StatefulLayout mLlStateful) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.mLlStateful = mLlStateful;
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return DataBindingUtil.<V2FragmentDemoBinding>inflate(inflater, R.layout.v2_fragment_demo, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view is returned unattached.
    return DataBindingUtil.<V2FragmentDemoBinding>inflate(inflater, R.layout.v2_fragment_demo, null, false, component);
  }

  public static V2FragmentDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2FragmentDemoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing tree of this layout with the given component.
    return (V2FragmentDemoBinding)bind(component, view, R.layout.v2_fragment_demo);
  }
}
