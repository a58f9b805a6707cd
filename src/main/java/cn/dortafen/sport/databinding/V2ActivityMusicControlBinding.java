/*
 * Exposes the music-control layout's views as final typed fields: the backgroundPermission
 * MyItemView, a RecyclerView, the root LinearLayout and the tvMusicAppName TextView. The generated
 * subclass supplies them through the protected constructor once mapBindings has located them.
 * Callers get an instance either from the inflate overloads, which all end in
 * DataBindingUtil.inflate with this layout resource, or from bind for an existing view.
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
import cn.dortafen.sport.R;

public abstract class V2ActivityMusicControlBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMusicAppName;

  /**
   * Parameters are in alphabetical field order, so the subclass passes its slots as 1, 3, 0, 2.
   */
  protected V2ActivityMusicControlBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MyItemView backgroundPermission, RecyclerView recyclerView,
      LinearLayout rootView, TextView tvMusicAppName) {
    // The count of observed local fields; this layout's implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPermission = backgroundPermission;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvMusicAppName = tvMusicAppName;
  }

  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil returns a ViewDataBinding; the downcast depends on this layout resource
    // resolving to a subclass of this type.
    return (V2ActivityMusicControlBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_music_control, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Neither parent nor attaching, so the caller adds the binding's root view to a container
    // itself.
    return (V2ActivityMusicControlBinding) DataBindingUtil.inflate(inflater, R.layout.v2_activity_music_control, null, false, component);
  }

  public static V2ActivityMusicControlBinding bind(@NonNull View view) {
    // Same default-component fallback as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V2ActivityMusicControlBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view tree already inflated from v2_activity_music_control rather than inflating a
    // new one.
    return (V2ActivityMusicControlBinding)bind(component, view, R.layout.v2_activity_music_control);
  }
}
