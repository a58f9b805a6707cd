/*
 * Opens HealthActivity with a fragment_name extra naming one detail page, then checks what that
 * page shows from data provided beforehand. The data comes from rows inserted through the data
 * singletons under the test's device id, a Watch whose sensors hold a reading, or health types and
 * tips published to the backend. launch stores the controller and the activity, and text, items
 * and click read views of that activity by id. tearDown closes whichever controller is left.
 */
package com.braviza.haifit.ui.module.main.health;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braviza.haifit.R;
import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.data.BloodPressureData;
import com.braviza.haifit.data.HeartRateData;
import com.braviza.haifit.data.SportData;
import com.braviza.haifit.dialog.PopupWindowDialog;
import com.braviza.haifit.entity.health.WeatherBean;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.ui.module.main.health.heart.HeartFragment;
import com.braviza.haifit.ui.module.main.health.pressure.BloodPressureFragment;
import com.braviza.haifit.ui.module.main.health.steps.StepsFragment;
import com.braviza.haifit.ui.module.main.health.tips.type.TipsTypeFragment;
import com.braviza.haifit.ui.module.main.health.wether.WeatherFragment;
import com.braviza.haifit.utils.DateUtils;
import com.braviza.haifit.views.wheelpicker.WheelPicker;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.HealthRoutes;
import stubs.watch.Watch;
import stubs.watch.WatchSensors;

import static com.braviza.haifit.AppTestSupport.closeApp;
import static com.braviza.haifit.AppTestSupport.idle;
import static com.braviza.haifit.AppTestSupport.login;
import static com.braviza.haifit.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health detail pages through the real HealthActivity, against the database, the watch and
 * the backend stand-ins. Each test uses its own device id (the database outlives a test).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDetailTest {
    /**
     * The yyyy-MM-dd date when the class is loaded; tests build their data around it and compare
     * shown dates with it.
     */
    private static final String TODAY = DateUtils.getCurrentDate("yyyy-MM-dd");
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HealthActivity> controller;
    private HealthActivity activity;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        closeApp(controller);
    }

    @Test
    public void heartRateDayFromDatabaseAndDateLimits() {
        DeviceManager.getInstance().setDeviceId(901);
        String first = DateUtils.getBeforeDay(TODAY, "yyyy-MM-dd", 40);
        HeartRateData.getInstance().insertHeartRateData(901, Arrays.asList(
                new HeartRateInfo(null, 0, 0, seconds(first, 8), 60),
                new HeartRateInfo(null, 0, 0, seconds(TODAY, 0), 70),
                new HeartRateInfo(null, 0, 0, seconds(TODAY, 1), 80)));
        launch(HeartFragment.class, null);
        assertEquals(TODAY, text(R.id.tv_switch_date_time));
        // Today holds 70 and 80, and (70 + 80) / 2 = 75; the reading from 40 days back is not
        // included.
        assertEquals("75 bpm", text(R.id.tv_health_detail_summary));
        assertEquals(2, items(R.id.rv_health_detail));
        click(R.id.iv_switch_date_right_day);
        assertEquals(app.getString(R.string.toast_after_day_not_here), ShadowToast.getTextOfLatestToast());
        // the first stored day (before this month) can be reached, the day before it not
        ((TextView) activity.findViewById(R.id.tv_switch_date_time)).setText(DateUtils.getAfterDay(first, "yyyy-MM-dd", 1));
        click(R.id.iv_switch_date_left_day);
        assertEquals(first, text(R.id.tv_switch_date_time));
        assertEquals("60 bpm", text(R.id.tv_health_detail_summary));
        click(R.id.iv_switch_date_left_day);
        assertEquals(app.getString(R.string.toast_before_day_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(first, text(R.id.tv_switch_date_time));
    }

    @Test
    public void weekAndMonthAddUpTheirDays() {
        DeviceManager.getInstance().setDeviceId(902);
        String monday = DateUtils.getWeek(TODAY, "yyyy-MM-dd", 1);
        String sunday = DateUtils.getWeek(TODAY, "yyyy-MM-dd", 7);
        String month = TODAY.substring(0, 7);
        Map<String, Integer> steps = new LinkedHashMap<>();
        steps.put(DateUtils.getBeforeMonth(month, "yyyy-MM", 1) + "-15", 4);
        steps.put(DateUtils.getBeforeDay(monday, "yyyy-MM-dd", 1), 30);
        steps.put(monday, 200);
        steps.put(TODAY, 1000);
        List<SportRecord> records = new ArrayList<>();
        for (Map.Entry<String, Integer> day : steps.entrySet()) {
            SportRecord record = new SportRecord();
            record.setTime(day.getKey());
            record.setTotalSteps(day.getValue());
            record.setListSportDetails(new ArrayList<>());
            records.add(record);
        }
        SportData.getInstance().insertSportRecord(902, records);
        int week = 0;
        int inMonth = 0;
        for (Map.Entry<String, Integer> day : steps.entrySet()) {
            // yyyy-MM-dd strings sort like dates, so comparing them as strings tests whether the
            // day is between Monday and Sunday.
            week += day.getKey().compareTo(monday) >= 0 && day.getKey().compareTo(sunday) <= 0 ? day.getValue() : 0;
            inMonth += day.getKey().startsWith(month) ? day.getValue() : 0;
        }
        launch(StepsFragment.class, null);
        click(R.id.rb_week);
        assertTrue(text(R.id.tv_health_detail_summary).startsWith(week + " steps"));
        click(R.id.iv_switch_date_left_day);
        // Last week holds only the day before Monday. The 15th of last month lies at least 14 days
        // before this month's 1st, which puts it before last week.
        assertTrue(text(R.id.tv_health_detail_summary).startsWith("30 steps"));
        assertEquals(1, items(R.id.rv_health_detail));
        click(R.id.rb_month);
        assertTrue(text(R.id.tv_health_detail_summary).startsWith(inMonth + " steps"));
    }

    @Test
    public void measuringOnTheWatchShowsAndStoresTheReading() {
        DeviceManager.getInstance().setDeviceId(903);
        Watch watch = new Watch().start();
        new WatchSensors(watch).setReading(18, 121, 79);
        DeviceManager.getInstance().setDeviceMac(Watch.MAC);
        BleManager.getInstance().init(app);
        idle();
        launch(BloodPressureFragment.class, null);
        click(R.id.btn_health_detail_measure);
        waitFor(() -> "121/79 mmHg".equals(text(R.id.tv_health_detail_result)));
        BloodPressureInfo stored = BloodPressureData.getInstance().getBloodPressureRecord(903, TODAY).getListBloodPressure().get(0);
        assertEquals(79, stored.getDiastolic());
        assertEquals("121/79 mmHg", text(R.id.tv_health_detail_summary));
        // the reading ends the measurement on the watch and on the page
        waitFor(() -> Watch.payloadOf(watch.lastFrame(1, 18))[0] == 0);
        assertEquals(app.getString(R.string.health_measure_start), text(R.id.btn_health_detail_measure));
    }

    @Test
    public void weatherPageShowsTheForecastItWasGiven() {
        DeviceManager.getInstance().setDeviceId(904);
        WeatherBean weather = new Gson().fromJson("{\"cid\":\"C1\",\"condCode\":\"101\",\"dayList\":"
                + "[{\"min\":\"12\",\"max\":\"20\"},{\"min\":\"9\",\"max\":\"17\"}]}", WeatherBean.class);
        Bundle extras = new Bundle();
        extras.putParcelable("weather", weather);
        launch(WeatherFragment.class, extras);
        RecyclerView list = activity.findViewById(R.id.rv_health_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(DateUtils.getAfterDay(TODAY, "yyyy-MM-dd", 1),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_health_label)).getText().toString());
        assertEquals("9℃~17℃", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_health_value)).getText().toString());
    }

    @Test
    public void menstruationStartTimeTakesAnEarlierMonth() {
        DeviceManager.getInstance().setDeviceId(905);
        launch(HeartFragment.class, null);
        String[] chosen = new String[3];
        PopupWindowDialog.showSelectMenstruationStartTimeDialog(activity, activity.findViewById(R.id.tv_switch_date_time),
                new PopupWindowDialog.OnMenstruationInfoListener() {
                    @Override
                    public void onStartTime(String year, String monthStr, String day) {
                        chosen[0] = year;
                        chosen[1] = monthStr;
                        chosen[2] = day;
                    }

                    @Override
                    public void onDayNumber(String day) {
                    }

                    @Override
                    public void onCycleNumber(String day) {
                    }
                });
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        WheelPicker year = dialog.findViewById(R.id.wp_menstruation_start_time_year);
        WheelPicker month = dialog.findViewById(R.id.wp_menstruation_start_time_month);
        WheelPicker day = dialog.findViewById(R.id.wp_menstruation_start_time_day);
        if (month.getData().size() == 1) {
            // January: last year's months
            drag(year);
        }
        // the month before the one shown, units on every label
        drag(month);
        dialog.findViewById(R.id.tv_dialog_female_health_confirm).performClick();
        int shownYear = Integer.parseInt(chosen[0]);
        // The month label carries the month unit string, which is stripped before parsing.
        int shownMonth = Integer.parseInt(chosen[1].replace(app.getString(R.string.health_common_month), ""));
        assertEquals(DateUtils.getDayNumber(shownYear, shownMonth), day.getData().size());
    }

    @Test
    public void tipsComeFromTheServer() throws IOException {
        login();
        int sleep = HealthRoutes.publishType("en", "Sleep");
        HealthRoutes.publishTip(sleep, "Keep a schedule", "Go to bed at the same time every day.");
        int food = HealthRoutes.publishType("en", "Food");
        HealthRoutes.publishTip(food, "Less salt", "Salt raises blood pressure.");
        launch(TipsTypeFragment.class, null);
        RecyclerView types = activity.findViewById(R.id.rv_tips_type);
        RecyclerView tips = activity.findViewById(R.id.rv_tips_content);
        waitFor(() -> tips.getAdapter().getItemCount() == 1);
        assertEquals(2, types.getAdapter().getItemCount());
        types.getChildAt(1).performClick();
        waitFor(() -> tips.getChildCount() == 1
                && "Less salt".equals(((TextView) tips.getChildAt(0).findViewById(R.id.tv_item_health_label)).getText().toString()));
    }

    @Test
    public void everyLinkOfTheHealthTabOpensItsPage() {
        for (String page : new String[]{"HeartFragment", "SleepFragment", "BloodPressureFragment", "BloodOxygenFragment",
                "BloodSugarFragment", "TemperatureFragment", "EcgFragment", "UricAcidFragment", "BloodLipidsFragment",
                "StepsFragment", "AllSportFragment", "HealthHabitFragment", "TipsTypeFragment", "WeatherFragment"}) {
            controller = Robolectric.buildActivity(HealthActivity.class,
                    new Intent(app, HealthActivity.class).putExtra("fragment_name", page)).setup();
            idle();
            assertEquals(page, controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_health).getClass().getSimpleName());
            controller.pause().stop().destroy();
        }
        // Cleared so that tearDown is not given the controller already destroyed in the loop.
        controller = null;
    }

    // ---------------------------------------------------------------- helpers

    private void launch(Class<?> page, Bundle extras) {
        // HealthActivity picks the page by the fragment's simple class name; extras, when given,
        // go into the same intent.
        Intent intent = new Intent(app, HealthActivity.class).putExtra("fragment_name", page.getSimpleName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        controller = Robolectric.buildActivity(HealthActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    // one item down the wheel: the item before the selected one
    private static void drag(WheelPicker wheel) {
        // One item's height is taken as 16 sp × 2.5. Pressing, moving down by that much and
        // releasing shifts the wheel to the item before the selected one.
        float item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 2.5f;
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10 + item, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10 + item, 0));
    }

    private static int seconds(String day, int hour) {
        // The hour is prefixed with a single "0", so it must be 0 to 9 to form HH; the callers
        // pass 0, 1 and 8.
        return (int) (DateUtils.stringTimeToTimeStamp(day + " 0" + hour, "yyyy-MM-dd HH") / 1000);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int items(int id) {
        // Counts the adapter's items, not the laid-out children.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The idle runs the work posted by the click before the caller reads the page.
        idle();
    }
}
