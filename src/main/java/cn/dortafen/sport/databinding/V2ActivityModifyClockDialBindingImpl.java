/*
 * Concrete binding for the clock-dial layout. A static table assigns seven view ids to slots 1 to
 * 7, and mapBindings fills an eight-slot array from the root view. The private constructor casts
 * each slot to its view class in the base constructor's parameter order. The root is slot 0 and is
 * found by its tag. mDirtyFlags is the only mutable state: invalidateAll sets it to 1 and
 * schedules a rebind, and executeBindings zeroes it, both under the instance lock.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V2ActivityModifyClockDialBindingImpl extends V2ActivityModifyClockDialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must agree with the casts below; for example, item_above_time is slot
        // 6, the first view argument passed to the base.
        sViewsWithIds.put(cn.dortafen.sport.R.id.my_watch_view, 1);
        sViewsWithIds.put(cn.dortafen.sport.R.id.tv_restore_watch, 2);
        sViewsWithIds.put(cn.dortafen.sport.R.id.select_pic, 3);
        sViewsWithIds.put(cn.dortafen.sport.R.id.rv_color_choice, 4);
        sViewsWithIds.put(cn.dortafen.sport.R.id.item_time_position, 5);
        sViewsWithIds.put(cn.dortafen.sport.R.id.item_above_time, 6);
        sViewsWithIds.put(cn.dortafen.sport.R.id.item_below_time, 7);
    }

    public V2ActivityModifyClockDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivityModifyClockDialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's alphabetical parameter order, so the slot
        // numbers run 6, 7, 5, 1, 0, 4, 3, 2.
        super(bindingComponent, root, 0
            , (cn.k6_wrist_android.view.MyItemView) bindings[6]
            , (cn.k6_wrist_android.view.MyItemView) bindings[7]
            , (cn.k6_wrist_android.view.MyItemView) bindings[5]
            , (cn.k6_wrist_android.view.MyWatchCustomView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find slot 0.
        this.rootView.setTag(null);
        // tag the root view with this binding
        setRootTag(root);
        // Leaves the binding dirty, so the first scheduled pass runs and then clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a pass is due; executeBindings() sets it back to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever variableId is and keeps no value.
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
            // Zeroing under the same lock as hasPendingBindings lets it report false after this
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
