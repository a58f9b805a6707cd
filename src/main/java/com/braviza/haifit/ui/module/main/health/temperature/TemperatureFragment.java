/*
 * Plugs body temperature into HealthDetailFragment. Records come from TempData for a device and
 * day range, each record's list holds the readings, and each reading gives one value.
 * getMeasureCommand asks ProtocolAppToDevice for the command for a measurement mode. formatValues
 * reads the temperature unit on every call and converts through ProtocolUtils.
 */
package com.braviza.haifit.ui.module.main.health.temperature;

import com.braviza.haifit.R;
import com.braviza.haifit.data.TempData;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.temp.TempRecord;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.module.main.health.HealthDetailFragment;

import java.util.List;

/**
 * Body temperature by day, week or month, in the unit setting's ℃ (0) or ℉; the watch measures
 * it.
 */
public class TemperatureFragment extends HealthDetailFragment<TempRecord, TempInfo> {

    @Override
    protected int getTitle() {
        return R.string.temperature;
    }

    @Override
    public List<TempRecord> queryRecords(long deviceId, String startDay, String endDay) {
        return TempData.getInstance().getTempRecord(deviceId, startDay, endDay);
    }

    @Override
    public List<TempRecord> queryAllRecords(long deviceId) {
        return TempData.getInstance().getTempRecord(deviceId);
    }

    @Override
    public String getRecordDay(TempRecord record) {
        return record.getTime();
    }

    @Override
    public List<TempInfo> getReadings(TempRecord record) {
        return record.getListTemp();
    }

    @Override
    public int getReadingTime(TempInfo reading) {
        return reading.getTime();
    }

    @Override
    public double[] getValues(TempInfo reading) {
        // One value per reading, in the scale that formatValues divides by 100.
        return new double[]{reading.getBodyTemp()};
    }

    @Override
    public Class<TempInfo> getReadingClass() {
        return TempInfo.class;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return ProtocolAppToDevice.measureTemp(mode);
    }

    @Override
    protected String formatValues(double[] values) {
        // stored in hundredths of a degree Celsius
        int unit = getUnitSetting().getTempUnit();
        // A stored 3650 becomes 36.5 before ProtocolUtils.getTemperature converts it for the unit.
        // Unit 0 gets "℃" and any other value gets "℉".
        return format(ProtocolUtils.getTemperature(values[0] / 100, unit)) + (unit == 0 ? "℃" : "℉");
    }
}
