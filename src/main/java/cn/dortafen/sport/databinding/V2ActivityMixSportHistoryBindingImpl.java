/*
 * Concrete binding for the mix-sport-history layout. mapBindings fills a two-slot array from the
 * root view: slot 1 is found by the map_layout id and slot 0 by its tag. The constructor passes
 * these to the base as the MapLayout and the root LinearLayout. The only state is mDirtyFlags,
 * which invalidateAll sets, hasPendingBindings reads and executeBindings zeroes under the instance
 * lock.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V2ActivityMixSportHistoryBindingImpl extends V2ActivityMixSportHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 must match the index cast to MapLayout in the private constructor.
        sViewsWithIds.put(cn.dortafen.sport.R.id.map_layout, 1);
    }

    public V2ActivityMixSportHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 for the root and slot 1 for the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private V2ActivityMixSportHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.yuedong.v2.gps.map.MapLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root was located by its binding tag rather than an id; the tag is cleared once the
        // view is mapped.
        this.rootView.setTag(null);
        // tag the root view with this binding
        setRootTag(root);
        // Sets the single pending bit, so hasPendingBindings is true until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever used, since the layout has no variables.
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
        // Reports success for any id without storing anything.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
