/*
 * Declares typed handles for the clock-dial editing layout: three MyItemView rows, a
 * MyWatchCustomView, a RecyclerView, two TextViews and the root LinearLayout. The generated
 * subclass passes each view to the protected constructor, which stores it in a final field, so the
 * handles stay fixed for the binding's lifetime. The static inflate overloads route to
 * DataBindingUtil.inflate with this layout resource and fill in the default component when none is
 * given. bind wraps a view already inflated from the same layout.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.k6_wrist_android.view.MyItemView;
import cn.k6_wrist_android.view.MyWatchCustomView;
import cn.dortafen.sport.R;

public abstract class V2ActivityModifyClockDialBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView itemAboveTime;

  @NonNull
  public final MyItemView itemBelowTime;

  @NonNull
  public final MyItemView itemTimePosition;

  @NonNull
  public final MyWatchCustomView myWatchView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColorChoice;

  @NonNull
  public final TextView selectPic;

  @NonNull
  public final TextView tvRestoreWatch;

  /**
   * Parameters are in alphabetical order by field name, not view order. The subclass therefore
   * passes slot 6 first, for itemAboveTime, and slot 0 fifth, for rootView.
   */
  protected V2ActivityModifyClockDialBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MyItemView itemAboveTime, MyItemView itemBelowTime,
      MyItemView itemTimePosition, MyWatchCustomView myWatchView, LinearLayout rootView,
      RecyclerView rvColorChoice, TextView selectPic, TextView tvRestoreWatch) {
    // Registers the component and root with ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAboveTime = itemAboveTime;
    this.itemBelowTime = itemBelowTime;
    this.itemTimePosition = itemTimePosition;
    this.myWatchView = myWatchView;
    this.rootView = rootView;
    this.rvColorChoice = rvColorChoice;
    this.selectPic = selectPic;
    this.tvRestoreWatch = tvRestoreWatch;
  }

  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root; otherwise root only provides layout
    // params.
    return (V2ActivityModifyClockDialBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_modify_clock_dial, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent, so the caller must attach the returned root and no parent layout
    // params are applied.
    return (V2ActivityModifyClockDialBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_modify_clock_dial, null, false, component);
  }

  public static V2ActivityModifyClockDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2ActivityModifyClockDialBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The downcast holds only when the view was inflated from v2_activity_modify_clock_dial.
    return (V2ActivityModifyClockDialBinding)bind(component, view, R.layout.v2_activity_modify_clock_dial);
  }
}
