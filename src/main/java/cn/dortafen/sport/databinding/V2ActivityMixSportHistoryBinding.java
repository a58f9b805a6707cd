/*
 * Declares typed handles for the mix-sport-history layout, a MapLayout and the root LinearLayout,
 * plus static factories that produce a binding. Each inflate overload either fills in
 * DataBindingUtil's default component or passes the given one to DataBindingUtil.inflate with this
 * layout resource. The downcast relies on that resource resolving to a subclass of this type. bind
 * does the same for a view tree that is already inflated.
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

import com.yuedong.v2.gps.map.MapLayout;

public abstract class V2ActivityMixSportHistoryBinding extends ViewDataBinding {
  @NonNull
  public final MapLayout mapLayout;

  @NonNull
  public final LinearLayout rootView;

  protected V2ActivityMixSportHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MapLayout mapLayout, LinearLayout rootView) {
    // _localFieldCount is the number of observable fields the subclass watches; the implementation
    // in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapLayout = mapLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever component was registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return (V2ActivityMixSportHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_mix_sport_history, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the caller must add the binding's root view to a container
    // itself.
    return (V2ActivityMixSportHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_mix_sport_history, null, false, component);
  }

  public static V2ActivityMixSportHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2ActivityMixSportHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated tree instead of inflating one; the view must come from
    // v2_activity_mix_sport_history for the cast to hold.
    return (V2ActivityMixSportHistoryBinding)bind(component, view, R.layout.v2_activity_mix_sport_history);
  }
}
