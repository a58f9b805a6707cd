/*
 * Builds the equipment-layout binding by having mapBindings walk the root once and fill a 37-slot
 * array. Slot 0 holds the root CoordinatorLayout and slots 1 to 36 hold the views whose ids appear
 * in sViewsWithIds. The private constructor casts each slot into the matching parent field. With
 * no variables or observed fields, invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty flag under the instance lock.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2FragmentEquipmentBindingImpl extends V2FragmentEquipmentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers here decide which array entry each parent field receives. For example,
   * R.id.btn_unbind maps to 35, so bindings[35] is cast to XUIAlphaTextView and becomes btnUnbind.
   * Views whose ids are absent here, other than the root, are not captured. The 37 passed to
   * mapBindings must stay above the highest slot.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.fl_rootview, 2);
    sViewsWithIds.put(R.id.fl_device, 3);
    sViewsWithIds.put(R.id.device_icon_bg, 4);
    sViewsWithIds.put(R.id.device_icon, 5);
    sViewsWithIds.put(R.id.addDevice, 6);
    sViewsWithIds.put(R.id.ll_device_des, 7);
    sViewsWithIds.put(R.id.tv_binded_devicename, 8);
    sViewsWithIds.put(R.id.deviceState, 9);
    sViewsWithIds.put(R.id.tv_state, 10);
    sViewsWithIds.put(R.id.battery_pb, 11);
    sViewsWithIds.put(R.id.tv_battery_value, 12);
    sViewsWithIds.put(R.id.background_permission, 13);
    sViewsWithIds.put(R.id.watch_face, 14);
    sViewsWithIds.put(R.id.application_settings, 15);
    sViewsWithIds.put(R.id.phone_call, 16);
    sViewsWithIds.put(R.id.app_notification, 17);
    sViewsWithIds.put(R.id.alarm_setting, 18);
    sViewsWithIds.put(R.id.setting_long, 19);
    sViewsWithIds.put(R.id.mark_remind, 20);
    sViewsWithIds.put(R.id.music_control, 21);
    sViewsWithIds.put(R.id.drink_remind, 22);
    sViewsWithIds.put(R.id.temperature_setting, 23);
    sViewsWithIds.put(R.id.sos_setting, 24);
    sViewsWithIds.put(R.id.contact_person, 25);
    sViewsWithIds.put(R.id.menstrualCycle, 26);
    sViewsWithIds.put(R.id.time_format, 27);
    sViewsWithIds.put(R.id.find_bracelet, 28);
    sViewsWithIds.put(R.id.not_disturb, 29);
    sViewsWithIds.put(R.id.lift_wrist_bright, 30);
    sViewsWithIds.put(R.id.automatic_heart_monitoring, 31);
    sViewsWithIds.put(R.id.take_photo, 32);
    sViewsWithIds.put(R.id.weather_setting, 33);
    sViewsWithIds.put(R.id.device_update, 34);
    sViewsWithIds.put(R.id.btn_unbind, 35);
    sViewsWithIds.put(R.id.settingMark, 36);
  }

  public V2FragmentEquipmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Delegates through this() so mapBindings runs before the parent constructor, which must come
    // first and needs the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  private V2FragmentEquipmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameters, not slot order: bindings[6] comes
    // first because addDevice sorts first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (cn.k6_wrist_android.view.MyItemView) bindings[18]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (cn.k6_wrist_android.view.MyItemView) bindings[17]
        , (cn.k6_wrist_android.view.MyItemView) bindings[15]
        , (cn.k6_wrist_android.view.MyItemView) bindings[31]
        , (cn.k6_wrist_android.view.MyItemView) bindings[13]
        , (android.widget.ProgressBar) bindings[11]
        , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[35]
        , (cn.k6_wrist_android.view.MyItemView) bindings[25]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (cn.k6_wrist_android.view.MyItemView) bindings[34]
        , (cn.k6_wrist_android.view.MyItemView) bindings[22]
        , (cn.k6_wrist_android.view.MyItemView) bindings[28]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (cn.k6_wrist_android.view.MyItemView) bindings[30]
        , (android.widget.LinearLayout) bindings[7]
        , (cn.k6_wrist_android.view.MyItemView) bindings[20]
        , (cn.k6_wrist_android.view.MyItemView) bindings[26]
        , (cn.k6_wrist_android.view.MyItemView) bindings[21]
        , (cn.k6_wrist_android.view.MyItemView) bindings[29]
        , (cn.k6_wrist_android.view.MyItemView) bindings[16]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (cn.k6_wrist_android.view.MyItemView) bindings[19]
        , (android.view.View) bindings[36]
        , (cn.k6_wrist_android.view.MyItemView) bindings[24]
        , (cn.k6_wrist_android.view.MyItemView) bindings[32]
        , (cn.k6_wrist_android.view.MyItemView) bindings[23]
        , (cn.k6_wrist_android.view.MyItemView) bindings[27]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (cn.k6_wrist_android.view.MyItemView) bindings[14]
        , (cn.k6_wrist_android.view.MyItemView) bindings[33]
        );
    // rootView is the slot-0 root. Its plain tag is cleared, setRootTag records this binding on
    // root, and invalidateAll requests the first rebind.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, since only that method writes 0 to
    // the flag.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and returns true without reading or storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, matching the local field count of 0 given to the parent, so no observed field
    // is ever registered to report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flag inside the lock, so an invalidateAll on another thread either
    // lands before the copy or sets the flag again afterwards and requests another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
