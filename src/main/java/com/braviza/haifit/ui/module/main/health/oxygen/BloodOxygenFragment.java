/*
 * Fills the shared detail page's hooks for blood oxygen. BloodOxygenData supplies records for a
 * day range or in full. Each record gives its day string and readings, and each reading becomes a
 * one-value array. formatValues turns that value into a whole percentage, and getMeasureCommand
 * builds the watch command for the requested mode.
 */
package com.braviza.haifit.ui.module.main.health.oxygen;

import com.braviza.haifit.R;
import com.braviza.haifit.data.BloodOxygenData;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Blood oxygen (SpO2) by day, week or month; the watch measures it.
 */
public class BloodOxygenFragment extends HealthDetailFragment<BloodOxygenRecord, BloodOxygenInfo> {

    @Override
    protected int getTitle() {
        return R.string.blood_oxygen;
    }

    @Override
    public List<BloodOxygenRecord> queryRecords(long deviceId, String startDay, String endDay) {
        // The start and end days are passed on unchanged.
        return BloodOxygenData.getInstance().getBloodOxygenRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<BloodOxygenRecord> queryAllRecords(long deviceId) {
        return BloodOxygenData.getInstance().getBloodOxygenRecord(deviceId);
    }

    @Override
    public String getRecordDay(BloodOxygenRecord record) {
        return record.getTime();
    }

    @Override
    public List<BloodOxygenInfo> getReadings(BloodOxygenRecord record) {
        return record.getListBloodOxygen();
    }

    @Override
    public int getReadingTime(BloodOxygenInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(BloodOxygenInfo reading) {
        // A single value, so formatValues reads index 0 only.
        return new double[]{reading.getBloodOxygen()};
    }

    @Override
    public Class<BloodOxygenInfo> getReadingClass() {
        return BloodOxygenInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return ProtocolAppToDevice.measureBloodOxygen(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // Rounded half up: 96.5 shows as "97%" and 96.4 as "96%".
        return Math.round(values[0]) + "%";
    }
}
