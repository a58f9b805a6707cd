/*
 * Attaches the fragment's list view by looking it up in the inflated layout, and clears it again
 * on unbind.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

public class SMSFastReplyFragment_ViewBinding implements Unbinder {
    private SMSFastReplyFragment target;

    @UiThread
    public SMSFastReplyFragment_ViewBinding(SMSFastReplyFragment target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks the id or the view is not a RecyclerView, naming
        // the field in the message.
        target.rvSMSFastReply = Utils.findRequiredViewAsType(source, R.id.rv_sms_fast_reply, "field 'rvSMSFastReply'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSFastReplyFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSMSFastReply = null;
    }
}
