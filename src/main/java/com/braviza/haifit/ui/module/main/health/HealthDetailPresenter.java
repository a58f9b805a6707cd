package com.braviza.haifit.ui.module.main.health;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;
import com.braviza.haifit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the stored days of the page's kind for a day, week or month and runs a measurement on
 * the watch: start sends the command, the reading App stores and posts ends it.
 */
public class HealthDetailPresenter extends BluetoothPresenter<HealthDetailContract.IHealthDetailView, HealthDetailModel>
        implements HealthDetailContract.IHealthDetailPresenter {

    private final UnitSetting unitSetting;
    private boolean isMeasuring;

    HealthDetailPresenter(HealthDetailContract.IHealthDetailView view) {
        super(view);
        // Creates the model now, so readings are received while the page is open.
        unitSetting = getModel().getUnitSetting();
    }

    @Override
    protected HealthDetailModel initModel() {
        return new HealthDetailModel(this);
    }

    UnitSetting getUnitSetting() {
        return unitSetting;
    }

    /**
     * One row per reading of the day.
     */
    void loadDay(String day) {
        load(getView(), day.trim(), day.trim(), true);
    }

    /**
     * One row per day from startDay to endDay (yyyy-MM-dd); the labels may carry spaces.
     */
    void loadPeriod(String startDay, String endDay) {
        load(getView(), startDay.trim(), endDay.trim(), false);
    }

    private <D, I> void load(HealthDetailContract.IHealthDetailView<D, I> view, String startDay, String endDay, boolean isDay) {
        List<D> records = new ArrayList<>(view.queryRecords(getDeviceId(), startDay, endDay));
        records.sort(Comparator.comparing(view::getRecordDay));
        List<HealthDetailContract.DetailItem> items = new ArrayList<>();
        List<double[]> days = new ArrayList<>();
        for (D record : records) {
            List<double[]> readings = new ArrayList<>();
            for (I reading : view.getReadings(record)) {
                double[] values = view.getValues(reading);
                readings.add(values);
                if (isDay) {
                    String time = DateUtils.stampToString(view.getReadingTime(reading) * 1000L, "HH:mm");
                    items.add(new HealthDetailContract.DetailItem(time, values));
                }
            }
            double[] dayValues = view.getDayValues(record);
            if (dayValues == null) {
                dayValues = combine(readings, false);
            }
            if (dayValues == null) {
                continue;
            }
            if (!isDay) {
                items.add(new HealthDetailContract.DetailItem(view.getRecordDay(record), dayValues));
            }
            days.add(dayValues);
        }
        view.showReadings(items, combine(days, view.isSum()));
    }

    /**
     * Sum or average of the value arrays, per place; null for none.
     */
    private static double[] combine(List<double[]> list, boolean isSum) {
        if (list.isEmpty()) {
            return null;
        }
        double[] result = new double[list.get(0).length];
        for (double[] values : list) {
            for (int i = 0; i < result.length; i++) {
                result[i] += values[i];
            }
        }
        for (int i = 0; i < result.length && !isSum; i++) {
            result[i] /= list.size();
        }
        return result;
    }

    /**
     * The first stored day (yyyy-MM-dd), or null.
     */
    String getFirstDay() {
        return getFirstDay(getView());
    }

    private <D, I> String getFirstDay(HealthDetailContract.IHealthDetailView<D, I> view) {
        String first = null;
        for (D record : view.queryAllRecords(getDeviceId())) {
            String day = view.getRecordDay(record);
            first = first == null || day.compareTo(first) < 0 ? day : first;
        }
        return first;
    }

    /**
     * The stored days by month (yyyy-MM to days of month), marked in the date picker.
     */
    Map<String, List<Integer>> getRecordDays() {
        return getRecordDays(getView());
    }

    private <D, I> Map<String, List<Integer>> getRecordDays(HealthDetailContract.IHealthDetailView<D, I> view) {
        Map<String, List<Integer>> map = new HashMap<>();
        for (D record : view.queryAllRecords(getDeviceId())) {
            String day = view.getRecordDay(record);
            List<Integer> days = map.get(day.substring(0, 7));
            if (days == null) {
                days = new ArrayList<>();
                map.put(day.substring(0, 7), days);
            }
            days.add(DateUtils.getDay(day, "yyyy-MM-dd"));
        }
        return map;
    }

    boolean canMeasure() {
        return getView().getMeasureCommand(1) != null;
    }

    void startOrStopMeasure() {
        if (!isMeasuring && !isConnectDevice()) {
            getView().showShortToast(R.string.toast_not_connected_hint);
            return;
        }
        setMeasuring(!isMeasuring);
    }

    private void setMeasuring(boolean measuring) {
        isMeasuring = measuring;
        getModel().sendData(getView().getMeasureCommand(measuring ? 1 : 0));
        getView().showMeasureState(measuring);
    }

    /**
     * A reading App has stored: one of this page's kind is shown; it also ends a running
     * measurement.
     */
    @Override
    public void onHealthData(Object reading) {
        HealthDetailContract.IHealthDetailView view = getView();
        if (!view.getReadingClass().isInstance(reading)) {
            return;
        }
        if (isMeasuring) {
            setMeasuring(false);
        }
        view.showMeasureResult(view.getValues(reading));
        view.refreshReadings();
    }

    /**
     * The heart rate the watch reports while it records an ECG.
     */
    @Override
    public void onEcgHeartRate(int heartRate) {
        if (isMeasuring && getView().getReadingClass() == EcgInfo.class) {
            getView().showMeasureResult(new double[]{heartRate});
        }
    }

    private static long getDeviceId() {
        return DeviceManager.getInstance().getDeviceId();
    }

    @Override
    public void close() {
        // Leaving the page stops a running measurement.
        if (isMeasuring) {
            isMeasuring = false;
            getModel().sendData(getView().getMeasureCommand(0));
        }
        super.close();
    }
}
