/*
 * Fills each scan-list row with the name from DeviceModel.getName and the device's MAC address,
 * the same values that DevicePresenter.bindDevice uses.
 */
package com.braviza.haifit.ui.module.main.device;

import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;

import com.braviza.haifit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Watches found by the scan: name and MAC.
 */
public class DeviceScanAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    DeviceScanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScanResult result) {
        holder.setText(R.id.tv_item_device_scan_name, DeviceModel.getName(result));
        holder.setText(R.id.tv_item_device_scan_mac, result.getDevice().getAddress());
    }
}
