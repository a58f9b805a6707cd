package com.braviza.haifit.ui.module.main.health.sleep;

import com.braviza.haifit.R;
import com.braviza.haifit.data.SleepData;
import com.braviza.haifit.entity.health.sleep.SleepInfo;
import com.braviza.haifit.entity.health.sleep.SleepRecord;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;
import com.braviza.haifit.utils.DateUtils;

import java.util.Collections;
import java.util.List;

/**
 * Sleep by night (total, deep and light sleep), for a day, week or month. A night is one record,
 * shown in day view at the time it began.
 */
public class SleepFragment extends HealthDetailFragment<SleepRecord, SleepRecord> {

    @Override
    protected int getTitle() {
        return R.string.sleep;
    }

    @Override
    public List<SleepRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return SleepData.getInstance().getSleepRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<SleepRecord> queryAllRecords(long deviceId) {
        return SleepData.getInstance().getSleepRecord(deviceId);
    }

    @Override
    public String getRecordDay(SleepRecord record) {
        return record.getTime();
    }

    @Override
    public List<SleepRecord> getReadings(SleepRecord record) {
        return Collections.singletonList(record);
    }

    @Override
    public int getReadingTime(SleepRecord reading) {
        List<SleepInfo> list = reading.getListSleep();
        if (list.isEmpty()) {
            return (int) (DateUtils.stringTimeToTimeStamp(reading.getTime(), "yyyy-MM-dd") / 1000);
        }
        return list.get(0).getStartTime();
    }

    @Override
    public double[] getValues(SleepRecord reading) {
        return new double[]{reading.getSleepTime(), reading.getDeepSleepTime(), reading.getLightSleepTime()};
    }

    @Override
    public Class<SleepRecord> getReadingClass() {
        // App posts sleep as a list of entries, never a record: nothing to show live.
        return SleepRecord.class;
    }

    @Override
    protected String formatValues(double[] values) {
        // seconds -> hours and minutes
        int total = (int) values[0] / 60;
        int deep = (int) values[1] / 60;
        int light = (int) values[2] / 60;
        return getString(R.string.health_sleep_value, total / 60, total % 60, deep / 60, deep % 60, light / 60, light % 60);
    }
}
