/*
 * Binds the menstrual-cycle screen's inflated view tree to typed fields. A static table assigns
 * fourteen view ids to slots 2 to 15 of a 16-entry array. mapBindings fills that array from the
 * root view, and the private constructor casts each slot to its view class for the superclass.
 * There are no variables or expressions, so the only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, each under the instance lock.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2ActivityMenstrualCycleBindingImpl extends V2ActivityMenstrualCycleBinding {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to attach.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. These numbers must agree with the
        // casts in the private constructor; for example, R.id.sw_menstrual goes to slot 4, which
        // is cast to MySwitchButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.item_subTitle, 3);
        sViewsWithIds.put(R.id.sw_menstrual, 4);
        sViewsWithIds.put(R.id.ll_cycle_day, 5);
        sViewsWithIds.put(R.id.tv_cycle_day, 6);
        sViewsWithIds.put(R.id.ll_cycle_duration, 7);
        sViewsWithIds.put(R.id.tv_cycle_duration, 8);
        sViewsWithIds.put(R.id.ll_last_menstrual_period, 9);
        sViewsWithIds.put(R.id.tv_last_menstrual_period, 10);
        sViewsWithIds.put(R.id.ll_reminders_mode, 11);
        sViewsWithIds.put(R.id.ll_time_reminder, 12);
        sViewsWithIds.put(R.id.tv_time_reminder, 13);
        sViewsWithIds.put(R.id.ll_menstrual_calendar, 14);
        sViewsWithIds.put(R.id.tv_menstrual_calendar, 15);
    }

    public V2ActivityMenstrualCycleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slots 0 and 1, which have no id entry, plus the fourteen id slots
        // 2 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private V2ActivityMenstrualCycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts must follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.k6_wrist_android.view.MySwitchButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Slots 0 and 1 are absent from sViewsWithIds, so mapBindings finds them through their
        // binding tags; those tags are cleared once the views are held in fields.
        this.llAllview.setTag(null);
        this.rootView.setTag(null);
        // tag the root view with this binding
        setRootTag(root);
        // Leaves the binding dirty, so a first rebind pass is scheduled as soon as the instance
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because without variables there is a single dirty bit
                // to track.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it arranges a later executeBindings pass that clears the flag.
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
        // Returns true for any variableId and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    // field change callback; this layout observes no fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // executes the bindings; there are no expressions, so only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings report false once this pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
