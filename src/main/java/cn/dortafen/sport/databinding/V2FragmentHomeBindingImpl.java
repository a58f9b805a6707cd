/*
 * Concrete binding for v2_fragment_home that finds the layout's views once and evaluates no
 * variables or expressions. A static table maps each view id to a slot in a 70-entry array. The
 * public constructor has mapBindings walk the root's tree and fill that array, and the private
 * constructor then casts each slot and hands it to the parent's constructor. The only mutable
 * state is the dirty-flag field, guarded by synchronizing on this: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it, and executeBindings clears it without touching
 * any view.
 */
package cn.dortafen.sport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortafen.sport.R;

public class V2FragmentHomeBindingImpl extends V2FragmentHomeBinding  {

    /**
     * This layout includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Indices run from 1 to 69 and slot 0 is
     * left for the root view, which is why mapBindings is asked for 70 entries; a view whose id is
     * missing here gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: app_bar maps to 1, and the private constructor casts bindings[1] to
        // AppBarLayout for appBar, so changing any number here means changing its matching cast
        // below.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fl_rootview, 2);
        sViewsWithIds.put(R.id.linear_weather, 3);
        sViewsWithIds.put(R.id.tv_weather, 4);
        sViewsWithIds.put(R.id.iv_weather, 5);
        sViewsWithIds.put(R.id.step_progress_bar_bg, 6);
        sViewsWithIds.put(R.id.step_progress_bar, 7);
        sViewsWithIds.put(R.id.tv_dev_steps, 8);
        sViewsWithIds.put(R.id.iv_dev_steps_icon, 9);
        sViewsWithIds.put(R.id.tv_dev_steps_title, 10);
        sViewsWithIds.put(R.id.rl_top_detail_info, 11);
        sViewsWithIds.put(R.id.tv_title_burned, 12);
        sViewsWithIds.put(R.id.tv_burned, 13);
        sViewsWithIds.put(R.id.tv_title_distance, 14);
        sViewsWithIds.put(R.id.tv_distance, 15);
        sViewsWithIds.put(R.id.tv_distance_util, 16);
        sViewsWithIds.put(R.id.tv_title_activity_time, 17);
        sViewsWithIds.put(R.id.tv_activity_time, 18);
        sViewsWithIds.put(R.id.tv_activity_time_hour_util, 19);
        sViewsWithIds.put(R.id.tv_activity_time_min, 20);
        sViewsWithIds.put(R.id.tv_activity_time_min_util, 21);
        sViewsWithIds.put(R.id.rl_bluetooth_status, 22);
        sViewsWithIds.put(R.id.tv_bluetooth_status, 23);
        sViewsWithIds.put(R.id.rl_last_work, 24);
        sViewsWithIds.put(R.id.iv_last_work_icon, 25);
        sViewsWithIds.put(R.id.tv_title_lastworkout, 26);
        sViewsWithIds.put(R.id.tv_last_workout_show_last_time, 27);
        sViewsWithIds.put(R.id.tv_lastworkout_distanse, 28);
        sViewsWithIds.put(R.id.tv_lastworkout_pace_title, 29);
        sViewsWithIds.put(R.id.tv_lastworkout_pace, 30);
        sViewsWithIds.put(R.id.tv_title_lastworkout_time, 31);
        sViewsWithIds.put(R.id.tv_lastworkout_time, 32);
        sViewsWithIds.put(R.id.tv_lastworkout_time_minute, 33);
        sViewsWithIds.put(R.id.tv_title_lastworkout_burned, 34);
        sViewsWithIds.put(R.id.tv_lastworkout_burned, 35);
        sViewsWithIds.put(R.id.rl_heart, 36);
        sViewsWithIds.put(R.id.iv_home_heartrate, 37);
        sViewsWithIds.put(R.id.tv_heart_rate_title, 38);
        sViewsWithIds.put(R.id.tv_heart_rate_time, 39);
        sViewsWithIds.put(R.id.tv_heart_rate, 40);
        sViewsWithIds.put(R.id.heart_rate_progress, 41);
        sViewsWithIds.put(R.id.rl_sleep, 42);
        sViewsWithIds.put(R.id.iv_home_sleep_icon, 43);
        sViewsWithIds.put(R.id.tv_home_sleep_title, 44);
        sViewsWithIds.put(R.id.tv_sleep_time, 45);
        sViewsWithIds.put(R.id.tv_home_sleep, 46);
        sViewsWithIds.put(R.id.tv_home_sleep_util, 47);
        sViewsWithIds.put(R.id.tv_home_sleep_min, 48);
        sViewsWithIds.put(R.id.tv_home_sleep_min_util, 49);
        sViewsWithIds.put(R.id.rl_blood_pressure, 50);
        sViewsWithIds.put(R.id.iv_home_mmhg_icon, 51);
        sViewsWithIds.put(R.id.iv_home_mmhg_title, 52);
        sViewsWithIds.put(R.id.tv_mmhg_time, 53);
        sViewsWithIds.put(R.id.tv_home_mmhg, 54);
        sViewsWithIds.put(R.id.rl_blood_oxygen, 55);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_icon, 56);
        sViewsWithIds.put(R.id.iv_home_blood_oxygen_title, 57);
        sViewsWithIds.put(R.id.tv_blood_oxygen_time, 58);
        sViewsWithIds.put(R.id.tv_home_blood_oxygen, 59);
        sViewsWithIds.put(R.id.rl_ecg, 60);
        sViewsWithIds.put(R.id.iv_home_ecg_icon, 61);
        sViewsWithIds.put(R.id.iv_home_ecg_title, 62);
        sViewsWithIds.put(R.id.tv_ecg_time, 63);
        sViewsWithIds.put(R.id.tv_home_ecg, 64);
        sViewsWithIds.put(R.id.rl_temperature, 65);
        sViewsWithIds.put(R.id.iv_home_temperature_icon, 66);
        sViewsWithIds.put(R.id.iv_home_temperature_title, 67);
        sViewsWithIds.put(R.id.tv_temperature_time, 68);
        sViewsWithIds.put(R.id.tv_home_temperature, 69);
    }

    /**
     * Java requires this(...) to come first, so mapBindings runs inside the argument list and
     * fills the 70-slot array from root's tree before the private constructor receives it.
     */
    public V2FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type of the parent parameter at the same position; the order follows
     * the parent's parameter list, not the index order (heartRateProgress, for example, comes from
     * bindings[41]), and a slot holding a view of another type throws ClassCastException here.
     */
    private V2FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, consistent with onFieldChange never observing anything.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (cn.k6_wrist_android.view.HeartRateProgressView) bindings[41]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (cn.k6_wrist_android.view.HomeStepProgressBar) bindings[7]
            , (cn.k6_wrist_android.view.HomeStepProgressBarBg) bindings[6]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[23]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[13]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[63]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[59]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[64]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[54]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[46]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[69]
            , (android.widget.TextView) bindings[27]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[35]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[28]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[32]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[33]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (cn.k6_wrist_android.view.DinFontTextView) bindings[4]
            );
        // Clears the root view's tag, then setRootTag records this binding on root so the binding
        // can later be looked up from that view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    /**
     * Sets the dirty flag while holding the lock but requests the rebind after releasing it, and
     * the runtime then calls executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x1 is the only nonzero value this method ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports success for any id and value, so calling it leaves every view
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, so changes in observed objects never mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and resets them to 0 under the same lock that invalidateAll takes, which
     * makes hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; field initializers run after the super constructor returns and
     * before the rest of the constructor body, so invalidateAll lowers the value to 0x1 straight
     * away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
