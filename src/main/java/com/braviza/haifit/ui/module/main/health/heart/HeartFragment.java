/*
 * Fills the shared detail page's hooks for heart rate. HeartRateData supplies the records for a
 * day range or all of them. Each record exposes its day string and readings, and each reading
 * becomes a one-value array. formatValues shows that value as whole beats per minute, and
 * getMeasureCommand asks the watch to measure in the given mode.
 */
package com.braviza.haifit.ui.module.main.health.heart;

import com.braviza.haifit.R;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.heart.HeartRateRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Heart rate by day, week or month; the watch measures it.
 */
public class HeartFragment extends HealthDetailFragment<HeartRateRecord, HeartRateInfo> {

    @Override
    protected int getTitle() {
        return R.string.heart;
    }

    @Override
    public List<HeartRateRecord> queryRecords(long deviceId, String startDay, String endDay) {
        // startDay and endDay are passed on unchanged, so they must already be in the format
        // HeartRateData expects.
        return HeartRateData.getInstance().getHeartRateRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<HeartRateRecord> queryAllRecords(long deviceId) {
        return HeartRateData.getInstance().getHeartRateRecord(deviceId);
    }

    @Override
    public String getRecordDay(HeartRateRecord record) {
        return record.getTime();
    }

    @Override
    public List<HeartRateInfo> getReadings(HeartRateRecord record) {
        return record.getListHeartRate();
    }

    @Override
    public int getReadingTime(HeartRateInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(HeartRateInfo reading) {
        // Index 0 is the only value, and formatValues relies on that.
        return new double[]{reading.getHeartRate()};
    }

    @Override
    public Class<HeartRateInfo> getReadingClass() {
        // Gives the shared page the reading type at runtime, since the generic type parameter
        // alone is not available then.
        return HeartRateInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return ProtocolAppToDevice.measureHeartRate(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // Rounded half up: 58.4 shows as "58 bpm".
        return Math.round(values[0]) + " bpm";
    }
}
