/*
 * Callback contract by which each reply row reports a tap on its edit or delete icon, passing that
 * row's entry.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import com.braviza.haifit.entity.device.SMSModule;

/**
 * 短信布局数据内 点击事件监听器
 */
public interface OnSMSImageViewClickListener {
    void onEditClick(SMSModule smsModule);

    void onDeleteClick(SMSModule smsModule);
}
