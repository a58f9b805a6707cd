/*
 * Plugs uric acid into HealthDetailFragment. Records come from UricAcidData for a device and day
 * range, each record's list holds the readings, and each reading gives one value.
 * getMeasureCommand asks ProtocolAppToDevice for the command for a measurement mode. formatValues
 * reads the uric acid unit on every call.
 */
package com.braviza.haifit.ui.module.main.health.uricacid;

import com.braviza.haifit.R;
import com.braviza.haifit.data.UricAcidData;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Uric acid by day, week or month, in the unit setting's umol/L (0) or mg/dL (1); the watch
 * measures it.
 */
public class UricAcidFragment extends HealthDetailFragment<UricAcidRecord, UricAcidInfo> {

    @Override
    protected int getTitle() {
        return R.string.uric_acid;
    }

    @Override
    public List<UricAcidRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return UricAcidData.getInstance().getUricAcidRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<UricAcidRecord> queryAllRecords(long deviceId) {
        return UricAcidData.getInstance().getUricAcidRecord(deviceId);
    }

    @Override
    public String getRecordDay(UricAcidRecord record) {
        return record.getTime();
    }

    @Override
    public List<UricAcidInfo> getReadings(UricAcidRecord record) {
        return record.getListUricAcid();
    }

    @Override
    public int getReadingTime(UricAcidInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(UricAcidInfo reading) {
        // A one-element array; formatValues reads only index 0.
        return new double[]{reading.getUricAcid()};
    }

    @Override
    public Class<UricAcidInfo> getReadingClass() {
        return UricAcidInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return ProtocolAppToDevice.measureUricAcid(mode);
    }

    /**
     * When the unit is 1, a value of 357 converts to 6 mg/dL (357 / 59.5 = 6); any other unit
     * shows it as 357 umol/L.
     */
    @Override
    protected String formatValues(double[] values) {
        // 59.5 umol/L = 1 mg/dL
        return getUnitSetting().getUaUnit() == 1 ? format(values[0] / 59.5) + " mg/dL" : format(values[0]) + " umol/L";
    }
}
