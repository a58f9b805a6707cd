package com.braviza.haifit.ui.module.main.health;

import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * Contract of the health detail pages (heart rate, sleep, blood pressure ... steps): the stored
 * days of one kind of reading by day, week or month, and a measurement on the watch.
 * D is the kind's day record, I one reading of it.
 */
public interface HealthDetailContract {

    interface IHealthDetailView<D, I> extends BaseContract.IBaseView {
        /*---------- the page's kind of data, read through its data/*Data class ----------*/

        /**
         * Day records of the device from startDay to endDay (yyyy-MM-dd, both included).
         */
        List<D> queryRecords(long deviceId, String startDay, String endDay);

        List<D> queryAllRecords(long deviceId);

        /**
         * The record's day, yyyy-MM-dd.
         */
        String getRecordDay(D record);

        List<I> getReadings(D record);

        /**
         * Seconds since 1970.
         */
        int getReadingTime(I reading);

        double[] getValues(I reading);

        /**
         * The values of a whole day, or null for the average of its readings.
         */
        double[] getDayValues(D record);

        /**
         * Whether a week or month adds its days up (true) or averages them.
         */
        boolean isSum();

        /**
         * The type of the reading App posts in HealthDataEvent.
         */
        Class<I> getReadingClass();

        /**
         * The watch command starting (mode 1) or stopping (mode 0) a measurement, or null when the
         * watch cannot measure this kind.
         */
        byte[] getMeasureCommand(int mode);

        /*---------- results ----------*/

        void showReadings(List<DetailItem> items, double[] summary);

        void showMeasureState(boolean isMeasuring);

        /**
         * The newest (or live) values of a measurement.
         */
        void showMeasureResult(double[] values);

        /**
         * Reads the shown day, week or month again.
         */
        void refreshReadings();
    }

    interface IHealthDetailPresenter extends BaseContract.IBasePresenter {
        void onHealthData(Object reading);

        void onEcgHeartRate(int heartRate);
    }

    interface IHealthDetailModel {
        UnitSetting getUnitSetting();

        void sendData(byte[] data);
    }

    /**
     * One row: a time (day view) or a day (week and month views) and its values.
     */
    class DetailItem {
        private final String label;
        private final double[] values;

        public DetailItem(String label, double[] values) {
            this.label = label;
            this.values = values;
        }

        public String getLabel() {
            return label;
        }

        public double[] getValues() {
            return values;
        }
    }
}
