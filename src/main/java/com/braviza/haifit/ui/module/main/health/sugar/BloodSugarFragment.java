/*
 * Plugs blood sugar into HealthDetailFragment. Records come from BloodSugarData for a device and
 * day range, each record's list holds the readings, and each reading gives a single value.
 * getMeasureCommand asks ProtocolAppToDevice for the command for a measurement mode. formatValues
 * reads the unit setting on every call, so a changed unit shows the next time a value is
 * formatted.
 */
package com.braviza.haifit.ui.module.main.health.sugar;

import com.braviza.haifit.R;
import com.braviza.haifit.data.BloodSugarData;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.sugar.BloodSugarRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Blood sugar by day, week or month, in the unit setting's mmol/L (0) or mg/dL (1); the watch
 * measures it.
 */
public class BloodSugarFragment extends HealthDetailFragment<BloodSugarRecord, BloodSugarInfo> {

    @Override
    protected int getTitle() {
        return R.string.blood_sugar;
    }

    @Override
    public List<BloodSugarRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return BloodSugarData.getInstance().getBloodSugarRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<BloodSugarRecord> queryAllRecords(long deviceId) {
        return BloodSugarData.getInstance().getBloodSugarRecord(deviceId);
    }

    @Override
    public String getRecordDay(BloodSugarRecord record) {
        return record.getTime();
    }

    @Override
    public List<BloodSugarInfo> getReadings(BloodSugarRecord record) {
        return record.getListBloodSugar();
    }

    @Override
    public int getReadingTime(BloodSugarInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(BloodSugarInfo reading) {
        // A one-element array; formatValues reads only index 0.
        return new double[]{reading.getBloodSugar()};
    }

    @Override
    public Class<BloodSugarInfo> getReadingClass() {
        return BloodSugarInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return ProtocolAppToDevice.measureBloodSugar(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // stored in hundredths of a mmol/L; 1 mmol/L = 18 mg/dL
        double mmol = values[0] / 100;
        // Any unit other than 1 falls back to mmol/L. A stored 540 becomes 5.4 mmol/L, or 97.2
        // mg/dL when the unit is 1.
        return getUnitSetting().getGluUnit() == 1 ? format(mmol * 18) + " mg/dL" : format(mmol) + " mmol/L";
    }
}
