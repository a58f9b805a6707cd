/*
 * Connects the fragment's view fields to the inflated layout by id, and sends clicks on the update
 * button to the fragment's onClick. unbind clears the fields and the listener again. Each lookup
 * throws if its view is missing or has the wrong type, and the quoted field name goes into the
 * message.
 */
package com.braviza.haifit.ui.module.main.device.update;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Binds the views of HardwareUpdateFragment (written by hand in ButterKnife's style); the update
 * button goes to target.onClick.
 */
public class HardwareUpdateFragment_ViewBinding implements Unbinder {
    private HardwareUpdateFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View btnHardwareUpdateView;

    @UiThread
    public HardwareUpdateFragment_ViewBinding(final HardwareUpdateFragment target, View source) {
        this.target = target;

        View view;
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_hardware_update_current, "field 'mTvCurrent'", TextView.class);
        target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_hardware_update_new, "field 'mTvNew'", TextView.class);
        target.mPbUpdate = Utils.findRequiredViewAsType(source, R.id.pb_hardware_update, "field 'mPbUpdate'", ProgressBar.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_hardware_update_progress, "field 'mTvProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_hardware_update, "field 'mBtnUpdate' and method 'onClick'");
        target.mBtnUpdate = Utils.castView(view, R.id.btn_hardware_update, "field 'mBtnUpdate'", Button.class);
        btnHardwareUpdateView = view;
        // DebouncingOnClickListener drops a click that comes in the same frame as the one before,
        // so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HardwareUpdateFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurrent = null;
        target.mTvNew = null;
        target.mPbUpdate = null;
        target.mTvProgress = null;
        target.mBtnUpdate = null;

        // Removing the listener drops its reference to the fragment.
        btnHardwareUpdateView.setOnClickListener(null);
        btnHardwareUpdateView = null;
    }
}
