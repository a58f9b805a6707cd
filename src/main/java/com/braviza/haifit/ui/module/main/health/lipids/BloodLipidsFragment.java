/*
 * Fills the shared detail page's hooks for blood lipids. BloodLipidsData supplies records for a
 * day range or in full, and each reading becomes a two-value array. formatValues scales both
 * values to mmol/L and, when the unit setting asks for mg/dL, converts each with its own factor.
 * The order of the array therefore decides which factor applies to which value.
 */
package com.braviza.haifit.ui.module.main.health.lipids;

import com.braviza.haifit.R;
import com.braviza.haifit.data.BloodLipidsData;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Blood lipids (total cholesterol and triglycerides) by day, week or month, in the unit
 * setting's mmol/L (0) or mg/dL (1); the watch measures them.
 */
public class BloodLipidsFragment extends HealthDetailFragment<BloodLipidsRecord, BloodLipidsInfo> {

    @Override
    protected int getTitle() {
        return R.string.blood_lipids;
    }

    @Override
    public List<BloodLipidsRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return BloodLipidsData.getInstance().getBloodLipidsRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<BloodLipidsRecord> queryAllRecords(long deviceId) {
        return BloodLipidsData.getInstance().getBloodLipidsRecord(deviceId);
    }

    @Override
    public String getRecordDay(BloodLipidsRecord record) {
        return record.getTime();
    }

    @Override
    public List<BloodLipidsInfo> getReadings(BloodLipidsRecord record) {
        return record.getListBloodLipids();
    }

    @Override
    public int getReadingTime(BloodLipidsInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(BloodLipidsInfo reading) {
        // Order matters: index 0 is cholesterol and index 1 is triglycerides, which is how
        // formatValues reads them.
        return new double[]{reading.getBloodCholesterol(), reading.getBloodTriglycerides()};
    }

    @Override
    public Class<BloodLipidsInfo> getReadingClass() {
        return BloodLipidsInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        // The mode is passed through unchanged to the protocol command.
        return ProtocolAppToDevice.measureBloodLipids(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // stored in hundredths of a mmol/L; 1 mmol/L is 38.67 mg/dL of cholesterol, 88.57 of triglycerides
        double tc = values[0] / 100;
        // Example: stored 520 and 150 give 5.2 and 1.5 mmol/L, or about 201.08 and 132.86 mg/dL;
        // how many decimals appear depends on format.
        double tg = values[1] / 100;
        // Any unit value other than 1 falls through to mmol/L, and the cholesterol unit alone
        // decides the unit of both values.
        if (getUnitSetting().getTcUnit() == 1) {
            return getString(R.string.health_lipids_value, format(tc * 38.67), format(tg * 88.57), "mg/dL");
        }
        return getString(R.string.health_lipids_value, format(tc), format(tg), "mmol/L");
    }
}
