/*
 * Plugs step data into HealthDetailFragment. Records come from SportData per device and day range,
 * each record's detail entries are the readings, and each reading yields steps, distance and
 * calories in that order. getDayValues is overridden to return the record's own totals, and isSum
 * is overridden to return true. formatValues turns a three-value array into text, using the
 * distance unit from the unit setting.
 */
package com.braviza.haifit.ui.module.main.health.steps;

import com.braviza.haifit.R;
import com.braviza.haifit.data.SportData;
import com.braviza.haifit.entity.health.sport.SportDetails;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Steps, distance and calories: a day's time slots, or a week's or month's days with their totals
 * added up.
 */
public class StepsFragment extends HealthDetailFragment<SportRecord, SportDetails> {

    @Override
    protected int getTitle() {
        return R.string.health_steps;
    }

    @Override
    public List<SportRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return SportData.getInstance().getSportRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<SportRecord> queryAllRecords(long deviceId) {
        return SportData.getInstance().getSportRecord(deviceId);
    }

    @Override
    public String getRecordDay(SportRecord record) {
        return record.getTime();
    }

    @Override
    public List<SportDetails> getReadings(SportRecord record) {
        return record.getListSportDetails();
    }

    @Override
    public int getReadingTime(SportDetails reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(SportDetails reading) {
        return new double[]{reading.getSteps(), reading.getDistance(), reading.getCalories()};
    }

    /**
     * The day's totals as the watch counted them.
     */
    @Override
    public double[] getDayValues(SportRecord record) {
        // Total distance is multiplied by 1000 so the day array uses the same distance unit as the
        // readings, which formatValues divides by 1000 again.
        return new double[]{record.getTotalSteps(), record.getTotalDistance() * 1000, record.getTotalCalories()};
    }

    @Override
    public boolean isSum() {
        return true;
    }

    @Override
    public Class<SportDetails> getReadingClass() {
        return SportDetails.class;
    }

    @Override
    protected String formatValues(double[] values) {
        // metres, and calories in thousandths of a kcal
        int unit = getUnitSetting().getDistanceUnit();
        // Distance is divided by 1000 before conversion: 5300 becomes 5.3 for
        // ProtocolUtils.getDistance, and unit 0 adds " km".
        String distance = ProtocolUtils.getDistance(values[1] / 1000, unit) + (unit == 0 ? " km" : " mile");
        // Steps are rounded to a whole number; calories of 1234 are divided to 1.234 before
        // format.
        return getString(R.string.health_steps_value, Math.round(values[0]), distance, format(values[2] / 1000));
    }
}
