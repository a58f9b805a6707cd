/*
 * Plugs blood pressure into the generic HealthDetailFragment by supplying its hooks. Records come
 * from BloodPressureData for a device id, over a day range or for all time. Each record gives its
 * day string and its list of readings, and each reading gives its time and a two-element value
 * array. getMeasureCommand builds the watch command for a measurement mode through
 * ProtocolAppToDevice, and formatValues turns the value array back into text.
 */
package com.braviza.haifit.ui.module.main.health.pressure;

import com.braviza.haifit.R;
import com.braviza.haifit.data.BloodPressureData;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Blood pressure (systolic/diastolic) by day, week or month; the watch measures it.
 */
public class BloodPressureFragment extends HealthDetailFragment<BloodPressureRecord, BloodPressureInfo> {

    @Override
    protected int getTitle() {
        return R.string.blood_pressure;
    }

    @Override
    public List<BloodPressureRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return BloodPressureData.getInstance().getBloodPressureRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<BloodPressureRecord> queryAllRecords(long deviceId) {
        return BloodPressureData.getInstance().getBloodPressureRecord(deviceId);
    }

    @Override
    public String getRecordDay(BloodPressureRecord record) {
        return record.getTime();
    }

    @Override
    public List<BloodPressureInfo> getReadings(BloodPressureRecord record) {
        return record.getListBloodPressure();
    }

    @Override
    public int getReadingTime(BloodPressureInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(BloodPressureInfo reading) {
        // The order matters: index 0 is systolic and index 1 is diastolic, and formatValues reads
        // them in that order.
        return new double[]{reading.getSystolic(), reading.getDiastolic()};
    }

    @Override
    public Class<BloodPressureInfo> getReadingClass() {
        return BloodPressureInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return ProtocolAppToDevice.measureBloodPressure(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // Each value is rounded to a whole number, so systolic 120.4 and diastolic 79.6 show as
        // "120/80 mmHg".
        return Math.round(values[0]) + "/" + Math.round(values[1]) + " mmHg";
    }
}
