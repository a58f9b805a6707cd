/*
 * Attaches the switch row, the number row and its container by id from the inflated layout, and
 * clears all three on unbind.
 */
package com.braviza.haifit.ui.module.main.device.sos;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braviza.haifit.R;
import com.braviza.haifit.views.LeftRightTextView;

public class EmergencyContactsFragment_ViewBinding implements Unbinder {
    private EmergencyContactsFragment target;

    @UiThread
    public EmergencyContactsFragment_ViewBinding(EmergencyContactsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into the message.
        target.lrtvSosSet = Utils.findRequiredViewAsType(source, R.id.lrtv_sos_set, "field 'lrtvSosSet'", LeftRightTextView.class);
        target.lrtvEmergencyContracts = Utils.findRequiredViewAsType(source, R.id.lrtv_emergency_contracts, "field 'lrtvEmergencyContracts'", LeftRightTextView.class);
        target.llEmergencyContracts = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contracts, "field 'llEmergencyContracts'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmergencyContactsFragment target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.lrtvSosSet = null;
        target.lrtvEmergencyContracts = null;
        target.llEmergencyContracts = null;
    }
}
