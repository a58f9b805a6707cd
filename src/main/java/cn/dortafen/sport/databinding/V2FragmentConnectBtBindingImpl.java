/*
 * Builds the connect-layout binding by having mapBindings walk the root view once and fill a
 * 13-slot array: slot 0 holds the root and slots 1 to 12 hold the ids listed in sViewsWithIds.
 * Each slot is cast and handed to the parent constructor. With no variables and no observed
 * fields, a rebind pass only clears the dirty flag.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2FragmentConnectBtBindingImpl extends V2FragmentConnectBtBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings. For example, R.id.cancelButton
   * maps to 12, so bindings[12] becomes cancelButton. A new view needs an entry here, a larger
   * array size and a matching constructor argument.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.stateDescription, 1);
    sViewsWithIds.put(R.id.scanLayout, 2);
    sViewsWithIds.put(R.id.radarView, 3);
    sViewsWithIds.put(R.id.centerIcon, 4);
    sViewsWithIds.put(R.id.deviceIcon1, 5);
    sViewsWithIds.put(R.id.deviceIcon2, 6);
    sViewsWithIds.put(R.id.deviceIcon3, 7);
    sViewsWithIds.put(R.id.deviceName1, 8);
    sViewsWithIds.put(R.id.deviceName2, 9);
    sViewsWithIds.put(R.id.deviceName3, 10);
    sViewsWithIds.put(R.id.pairLayout, 11);
    sViewsWithIds.put(R.id.cancelButton, 12);
  }
  /**
   * The root LinearLayout from slot 0. It has no id, so the parent type exposes no field for it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public V2FragmentConnectBtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Chains through this() so the array exists before the parent constructor, which must run
    // first, needs its entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private V2FragmentConnectBtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (cn.k6_wrist_android.view.RadarDiffuseView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag. setRootTag then records this binding on root so later lookups
    // on that view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x1 makes hasPendingBindings true until executeBindings zeroes the flag.
        // requestRebind schedules that pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
