/*
 * Binds each SMSModule to a row showing its text, with edit and delete icons that call the
 * listener with that row's entry.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.SMSModule;

/**
 * 短信提醒 适配器
 */
public class SMSModuleAdapter extends BaseQuickAdapter<SMSModule, BaseViewHolder> {
    /**
     * Receives the row clicks; if it is null, taps do nothing.
     */
    private OnSMSImageViewClickListener listener;
    private SMSModule smsModule;

    public SMSModuleAdapter(int layoutResId, OnSMSImageViewClickListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SMSModule smsModule) {
        this.smsModule = smsModule;
        holder.setText(R.id.tv_item_sms_reply_content, smsModule.getContent());
        // Listeners are set again on every bind, so a recycled row reports the entry it now shows;
        // the lambdas use the parameter, not the field.
        holder.getView(R.id.iv_sms_fast_reply_edit).setOnClickListener(view -> {
            if (listener != null) {
                listener.onEditClick(smsModule);
            }
        });
        holder.getView(R.id.iv_sms_fast_reply_delete).setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteClick(smsModule);
            }
        });
    }
}
