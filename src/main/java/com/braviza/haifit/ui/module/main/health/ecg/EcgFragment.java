/*
 * Fills the shared detail page's hooks for ECG. EcgData supplies the records either for a day
 * range or in full. Each record exposes its day string and its list of readings, and each reading
 * becomes a one-value array that formatValues turns into text. getMeasureCommand builds the watch
 * command for a measurement mode.
 */
package com.braviza.haifit.ui.module.main.health.ecg;

import com.braviza.haifit.R;
import com.braviza.haifit.data.EcgData;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.ecg.EcgRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * ECG results (the heart rate of each recording) by day, week or month; the watch records an ECG
 * and reports its heart rate while it runs.
 */
public class EcgFragment extends HealthDetailFragment<EcgRecord, EcgInfo> {

    @Override
    protected int getTitle() {
        return R.string.ecg;
    }

    @Override
    public List<EcgRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return EcgData.getInstance().getEcgRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<EcgRecord> queryAllRecords(long deviceId) {
        return EcgData.getInstance().getEcgRecord(deviceId);
    }

    @Override
    public String getRecordDay(EcgRecord record) {
        return record.getTime();
    }

    @Override
    public List<EcgInfo> getReadings(EcgRecord record) {
        return record.getListEcg();
    }

    @Override
    public int getReadingTime(EcgInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(EcgInfo reading) {
        // A single element, so formatValues reads only index 0.
        return new double[]{reading.getEcg()};
    }

    @Override
    public Class<EcgInfo> getReadingClass() {
        return EcgInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        // The mode is passed through unchanged; its meaning comes from the caller and the
        // protocol.
        return ProtocolAppToDevice.measureEcg(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // Rounded half up to a whole number: 72.5 shows as "73 bpm".
        return Math.round(values[0]) + " bpm";
    }
}
