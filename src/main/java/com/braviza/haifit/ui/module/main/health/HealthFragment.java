/*
 * Runs the home health dashboard. It shows a step-progress ring with calorie, distance and time
 * figures, a summary of the latest sport session, a weather panel, and a two-column grid of metric
 * cards. HealthPresenter pushes data into the fragment through the show* callbacks. Each card
 * callback builds a probe HealthCardInfo carrying only a fragment class name, uses indexOf or
 * contains to find the stored card, then updates it in place. Cards and panels open HealthActivity
 * with a "fragment_name" extra naming the detail fragment to show. The last WeatherBean is cached
 * so it can be redrawn when the fragment is shown again.
 */
package com.braviza.haifit.ui.module.main.health;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.entity.health.HealthCardInfo;
import com.braviza.haifit.entity.health.WeatherBean;
import com.braviza.haifit.entity.health.WeatherDetails;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.ui.module.main.health.ecg.EcgFragment;
import com.braviza.haifit.ui.module.main.health.habit.HealthHabitFragment;
import com.braviza.haifit.ui.module.main.health.heart.HeartFragment;
import com.braviza.haifit.ui.module.main.health.lipids.BloodLipidsFragment;
import com.braviza.haifit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.braviza.haifit.ui.module.main.health.pressure.BloodPressureFragment;
import com.braviza.haifit.ui.module.main.health.sleep.SleepFragment;
import com.braviza.haifit.ui.module.main.health.sport.AllSportFragment;
import com.braviza.haifit.ui.module.main.health.steps.StepsFragment;
import com.braviza.haifit.ui.module.main.health.sugar.BloodSugarFragment;
import com.braviza.haifit.ui.module.main.health.temperature.TemperatureFragment;
import com.braviza.haifit.ui.module.main.health.tips.type.TipsTypeFragment;
import com.braviza.haifit.ui.module.main.health.uricacid.UricAcidFragment;
import com.braviza.haifit.ui.module.main.health.wether.WeatherFragment;
import com.braviza.haifit.views.CircularProgressView;
import com.braviza.haifit.views.recycler.GridSpacingItemDecoration;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view for HealthPresenter, the click listener for the card grid, and the listener for
 * pull-to-refresh.
 */
public class HealthFragment extends BaseImmersiveFragment<HealthPresenter> implements HealthContract.IHealthView,
        OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh starts disabled in initUI. It is enabled only when the presenter reports a
     * JL device, in initData or onHiddenChanged.
     */
    @BindView(R.id.srl_health)
    SwipeRefreshLayout srl_health;
    @BindView(R.id.rv_status_list)
    RecyclerView rv_status_list;
    @BindView(R.id.tv_health_time)
    TextView tv_time;
    @BindView(R.id.tv_health_distance)
    TextView tv_distance;
    @BindView(R.id.tv_health_calories)
    TextView tv_health_calories;

    @BindView(R.id.progress_circular)
    CircularProgressView progress_circular;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_mile)
    TextView tv_mile;
    @BindView(R.id.tv_home_sport_time)
    TextView tv_home_sport_time;
    @BindView(R.id.tv_sport_pace)
    TextView tv_average_pace;
    @BindView(R.id.tv_sport_calorie)
    TextView tv_sport_calorie;

    @BindView(R.id.iv_whether)
    ImageView iv_whether;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_steps)
    TextView tv_steps;

    /**
     * The host activity, cast once in initUI. It is used for navigation through readyGo and for
     * checkGPS.
     */
    private MainActivity mMainActivity;
    private HealthAdapter mAdapter;
    /**
     * The sport type names are loaded in initData. showSport reads entry sportType - 1, so type 1
     * maps to index 0.
     */
    private String[] arraySportType;
    /**
     * Holds the last weather received. When it is null, no weather has arrived yet, and a tap on
     * the weather panel asks for GPS or shows a toast instead of opening the detail page.
     */
    private WeatherBean weatherBean;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    @NonNull
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        // Assigns the list straight from the inflated view so the field holds this layout's
        // RecyclerView, whatever the binding does.
        rv_status_list = view.findViewById(R.id.rv_status_list);
        return view;
    }

    @Override
    protected void initUI() {
        mMainActivity = (MainActivity) getActivity();
        // Refresh stays off until initData has checked the device type, so only JL devices ever
        // get the pull gesture.
        srl_health.setEnabled(false);
        mAdapter = new HealthAdapter(R.layout.item_status_type);
        // Uses two columns. canScrollVertically returns false, so the grid never scrolls on its
        // own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_status_list.setLayoutManager(gridLayoutManager);
        rv_status_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int horizontalItemSpacing = getResources().getDimensionPixelSize(R.dimen.dp_20);
        // Both spacing values are pixel sizes read from dimension resources. The last argument is
        // 2, which must match the span count of the layout manager above.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(
                spacing, horizontalItemSpacing, horizontalItemSpacing,
                horizontalItemSpacing, spacing, 2);
        rv_status_list.addItemDecoration(gridSpacingItemDecoration);

        // The heart and sleep cards are seeded here. setFunctionList never removes the heart card,
        // so heart data always has a slot. Every other card is appended later by setFunctionList.
        mAdapter.addData(new HealthCardInfo(HeartFragment.class.getSimpleName(), R.string.heart, R.mipmap.ic_home_heart));
        mAdapter.addData(new HealthCardInfo(SleepFragment.class.getSimpleName(), R.string.sleep, R.mipmap.ic_home_sleep));
    }

    @Override
    protected HealthPresenter initPresenter() {
        return new HealthPresenter(this);
    }

    @Override
    protected void initData() {
        // Loaded before data is requested, because showSport indexes this array as soon as sport
        // data comes in.
        arraySportType = getResources().getStringArray(R.array.SportType);
        getPresenter().getHealthData();
        // The refresh listener is attached only here and in onHiddenChanged, so a non-JL device
        // never triggers syncData by pulling.
        if (getPresenter().isJLDevice()) {
            srl_health.setEnabled(true);
            srl_health.setOnRefreshListener(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AMapLocation aMapLocation = getPresenter().getAMapLocation();
            if (aMapLocation != null) {
                getPresenter().onLocationChanged(aMapLocation);
            }
            getPresenter().getHealthData();
            if (weatherBean != null) {
                showWeatherInfoSuccess(weatherBean);
            }
            if (getPresenter().isJLDevice()) {
                if (srl_health.isRefreshing())
                    srl_health.setRefreshing(false);

                srl_health.setEnabled(true);
                srl_health.setOnRefreshListener(this);
                getPresenter().syncData();
            }
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().syncData();
        // The spinner is stopped after a fixed 1000 ms, whether or not syncData has finished. A
        // Handler built with no arguments posts to the looper of the current thread.
        new Handler().postDelayed(() -> srl_health.setRefreshing(false), 1000);
    }

    @Override
    public void setFunctionList(boolean isBloodPressure, boolean isBloodOxygen, boolean isECG, boolean isBloodSugar,
                                boolean isBloodLipids, boolean isUricAcid, boolean isTemperature, boolean isSleep) {
        // Returns early if this is called before initUI has created the adapter, and changes
        // nothing.
        if (mAdapter == null)
            return;
        List<HealthCardInfo> mList = mAdapter.getData();
        HealthCardInfo sleep = new HealthCardInfo(SleepFragment.class.getSimpleName());
        if (mList.contains(sleep) && isSleep) {
            mAdapter.remove(sleep);
        } else if (!mList.contains(sleep) && !isSleep) {
            mAdapter.addData(new HealthCardInfo(SleepFragment.class.getSimpleName(), R.string.sleep, R.mipmap.ic_home_sleep));
        }

        // For this card and each card after it, the card is removed when present and its flag is
        // false, and appended when absent and its flag is true. For example, a present
        // blood-pressure card with isBloodPressure false is removed, and a true flag leaves it
        // alone.
        HealthCardInfo bloodPressure = new HealthCardInfo(BloodPressureFragment.class.getSimpleName());
        if (mList.contains(bloodPressure) && !isBloodPressure) {
            mAdapter.remove(bloodPressure);
        } else if (!mList.contains(bloodPressure) && isBloodPressure) {
            mAdapter.addData(new HealthCardInfo(BloodPressureFragment.class.getSimpleName(), R.string.blood_pressure, R.mipmap.ic_home_blood_pressure));
        }

        HealthCardInfo bloodOxygen = new HealthCardInfo(BloodOxygenFragment.class.getSimpleName());
        if (mList.contains(bloodOxygen) && !isBloodOxygen) {
            mAdapter.remove(bloodOxygen);
        } else if (!mList.contains(bloodOxygen) && isBloodOxygen) {
            mAdapter.addData(new HealthCardInfo(BloodOxygenFragment.class.getSimpleName(), R.string.blood_oxygen, R.mipmap.ic_home_blood_oxygen));
        }


        HealthCardInfo bloodSugar = new HealthCardInfo(BloodSugarFragment.class.getSimpleName());
        if (mList.contains(bloodSugar) && !isBloodSugar) {
            mAdapter.remove(bloodSugar);
        } else if (!mList.contains(bloodSugar) && isBloodSugar) {
            mAdapter.addData(new HealthCardInfo(BloodSugarFragment.class.getSimpleName(), R.string.blood_sugar, R.mipmap.ic_home_blood_sugar));
        }


        HealthCardInfo temperature = new HealthCardInfo(TemperatureFragment.class.getSimpleName());
        if (mList.contains(temperature) && !isTemperature) {
            mAdapter.remove(temperature);
        } else if (!mList.contains(temperature) && isTemperature) {
            mAdapter.addData(new HealthCardInfo(TemperatureFragment.class.getSimpleName(), R.string.temperature, R.mipmap.ic_home_temperature));
        }


        HealthCardInfo ecg = new HealthCardInfo(EcgFragment.class.getSimpleName());
        if (mList.contains(ecg) && !isECG) {
            mAdapter.remove(ecg);
        } else if (!mList.contains(ecg) && isECG) {
            mAdapter.addData(new HealthCardInfo(EcgFragment.class.getSimpleName(), R.string.ecg, R.mipmap.ic_home_ecg));
        }


        HealthCardInfo uricAcid = new HealthCardInfo(UricAcidFragment.class.getSimpleName());
        if (mList.contains(uricAcid) && !isUricAcid) {
            mAdapter.remove(uricAcid);
        } else if (!mList.contains(uricAcid) && isUricAcid) {
            mAdapter.addData(new HealthCardInfo(UricAcidFragment.class.getSimpleName(), R.string.uric_acid, R.mipmap.ic_home_uric_acid));
        }


        HealthCardInfo bloodLipids = new HealthCardInfo(BloodLipidsFragment.class.getSimpleName());
        if (mList.contains(bloodLipids) && !isBloodLipids) {
            mAdapter.remove(bloodLipids);
        } else if (!mList.contains(bloodLipids) && isBloodLipids) {
            mAdapter.addData(new HealthCardInfo(BloodLipidsFragment.class.getSimpleName(), R.string.blood_lipids, R.mipmap.ic_home_blood_lipids));
        }


    }

    @Override
    public void showStepNumber(int goalStep, int totalStep, int calories, String distance, int totalTime) {

        int progress;
        if (goalStep != 0) {
            progress = (totalStep * 100) / goalStep;
        } else {
            progress = 0;
        }
        progress_circular.setProgress(progress);
        // A step count of 0 shows "--" instead of "0".
        tv_steps.setText(totalStep == 0 ? "--" : String.valueOf(totalStep));
        String kcal = "--";
        if (calories != 0) {
            // Locale.CHINA fixes '.' as the decimal separator. The value is divided by 1000 and
            // shown with at most two decimals, so 123456 becomes "123.46", and 2000 becomes "2"
            // because the pattern drops trailing zeros.
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.##");
            kcal = decimalFormat.format(calories / 1000.0);
        }
        // The leading newline puts the label on the first line and the value with its unit on the
        // second. Only the label is coloured, in getStepSpannableString.
        SpannableString kcalSpan = getStepSpannableString(R.string.calories, "\n" + kcal, "kcal");
        tv_health_calories.setText(kcalSpan);

        distance = TextUtils.isEmpty(distance) ? "--" : distance;
        // A distance unit setting of 0 means kilometres. Any other value shows "mile". The
        // distance string itself is displayed as received, with no conversion.
        String distanceUnit = getPresenter().getDistanceUnit() == 0 ? "km" : "mile";
        SpannableString distanceSpan = getStepSpannableString(R.string.distance, "\n" + distance, distanceUnit);
        tv_distance.setText(distanceSpan);

        // totalTime is shown in minutes with one decimal, so 150 becomes 2.5 and 90 becomes 1.5. A
        // value of 0 shows "--".
        double minuteTime = totalTime / 60.0;
        String minuteValue;
        if (totalTime == 0) {
            minuteValue = "--";
        } else {
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            df.applyPattern("#.#");
            minuteValue = df.format(minuteTime);
        }
        SpannableString timeSpan = getStepSpannableString(R.string.time, "\n" + minuteValue, "min");
        tv_time.setText(timeSpan);
    }

    @Override
    public void showSport(String time, int sportType, String distance, String sportTime, String sportPace, int kcal) {
        time = TextUtils.isEmpty(time) ? "--" : time;
        // A sportType of 0 means no session and shows "--". Any other value must lie between 1 and
        // the length of arraySportType.
        String type = sportType == 0 ? "--" : arraySportType[sportType - 1];
        tv_date.setText(String.format("%s %s", time, type));

        distance = TextUtils.isEmpty(distance) ? "--" : distance;
        int sportId = getPresenter().getDistanceUnit() == 0 ? R.string.unit_km : R.string.mile;
        // The space keeps the number apart from the unit. The unit part alone gets the grey colour
        // and the given size.
        SpannableString sportSpannableString = getSportSpannableString(distance + " ", sportId, R.dimen.sp_13);
        tv_mile.setText(sportSpannableString);

        // sportTime has no "--" fallback here, unlike the other fields, so an empty string shows
        // only the unit.
        SpannableString timeSpannableString = getSportSpannableString(sportTime, R.string.unit_minute, R.dimen.sp_12);
        tv_home_sport_time.setText(timeSpannableString);
        tv_average_pace.setText(TextUtils.isEmpty(sportPace) ? "--" : sportPace);

        // Zero kilocalories shows "--". Other values are printed as a plain integer.
        String kcals = kcal == 0 ? "--" : kcal + "";
        SpannableString calorieSpannableString = getSportSpannableString(kcals, R.string.unit_calories, R.dimen.sp_12);
        tv_sport_calorie.setText(calorieSpannableString);
    }

    @Override
    public void showHeartRate(String time, int heartRate) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(HeartFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setHeartRate(heartRate);
            mAdapter.setData(position, healthCardInfo);
        }

    }

    @Override
    public void showSleep(String time, int hour, int min) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(SleepFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setSleepHour(hour);
            healthCardInfo.setSleepMinute(min);
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showBloodPressure(String time, String bloodPressure) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(BloodPressureFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodPressure(bloodPressure);
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showBloodOxygen(String time, int bloodOxygen) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(BloodOxygenFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodOxygen(bloodOxygen);
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showBloodSugar(String time, int bloodSugar) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(BloodSugarFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodSugar(bloodSugar);
            healthCardInfo.setGluUnit(getPresenter().getGluUnit());
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showBloodLipids(String time, int lipids) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(BloodLipidsFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setBloodLipids(lipids);
            healthCardInfo.setTcUnit(getPresenter().getTcUnit());
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showUricAcid(String time, int uricAcid) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(UricAcidFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setUricAcid(uricAcid);
            healthCardInfo.setUaUnit(getPresenter().getUaUnit());
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showEcg(String time, int heartRate) {
        Logger.d("ecg数据=" + heartRate);
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(EcgFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setEcg(heartRate);
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showTemp(String time, String temp) {
        List<HealthCardInfo> mList = mAdapter.getData();
        int position = mList.indexOf(new HealthCardInfo(TemperatureFragment.class.getSimpleName()));
        if (position != -1) {
            HealthCardInfo healthCardInfo = mList.get(position);
            healthCardInfo.setTime(time);
            healthCardInfo.setTemp(temp);
            healthCardInfo.setTempUnit(getPresenter().getTempUnit());
            mAdapter.setData(position, healthCardInfo);
        }
    }

    @Override
    public void showWeatherInfoSuccess(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
        if(iv_whether == null) return;
        iv_whether.setImageResource(getWeatherImage(weatherBean.getCondCode()));

        String unit;
        // A temperature unit setting of 0 selects the Celsius symbol. Any other value selects
        // Fahrenheit. The same flag is passed to ProtocolUtils.getTemp below.
        if (getPresenter().getTempUnit() == 0) {
            unit = "℃";
        } else {
            unit = "℉";
        }

        List<WeatherDetails> dayList = weatherBean.getDayList();
        // Only the first day's minimum and maximum are shown, as "min~max" with the unit after
        // each. An empty list leaves the previous text in place. Double.valueOf throws if a value
        // is not numeric.
        if (dayList.size() > 0) {
            String temp_min = ProtocolUtils.getTemp(Double.valueOf(dayList.get(0).getMin()), getPresenter().getTempUnit()) + unit;
            String temp_max = ProtocolUtils.getTemp(Double.valueOf(dayList.get(0).getMax()), getPresenter().getTempUnit()) + unit;
            String temp = temp_min + "~" + temp_max;
            tv_weather.setText(temp);
        }
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        HealthCardInfo healthCardInfo = mAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", healthCardInfo.getFragmentName());
        mMainActivity.readyGo(HealthActivity.class, bundle);
    }


    @OnClick({R.id.ll_steps, R.id.ll_last_sport, R.id.fl_health_weather, R.id.ll_health_habit, R.id.ll_health_tips})
    public void OnViewClick(View view) {
        Bundle bundle = new Bundle();
        String simpleName = "";
        switch (view.getId()) {
            case R.id.ll_steps:
                simpleName = StepsFragment.class.getSimpleName();
                break;
            case R.id.ll_last_sport:
                simpleName = AllSportFragment.class.getSimpleName();
                break;
            case R.id.ll_health_habit:
                simpleName = HealthHabitFragment.class.getSimpleName();
                break;
            case R.id.ll_health_tips:
                simpleName = TipsTypeFragment.class.getSimpleName();
                break;
            case R.id.fl_health_weather:
                // With no weather cached, the detail page is not opened. A connected device
                // triggers the host's GPS check, otherwise a not-connected toast is shown, and the
                // method returns before navigation.
                if (weatherBean == null) {
                    if (getPresenter().isConnectDevice()) {
                        mMainActivity.checkGPS();
                    } else {
                        showShortToast(R.string.toast_not_connected_hint);
                    }
                    return;
                }
                simpleName = WeatherFragment.class.getSimpleName();
                // The cached bean is passed along, so the weather page gets the same data as the
                // panel.
                bundle.putParcelable("weather", weatherBean);
                break;
            // An unmatched id leaves simpleName empty, and navigation still happens with that
            // empty name.
            default:
                break;
        }
        bundle.putString("fragment_name", simpleName);
        mMainActivity.readyGo(HealthActivity.class, bundle);
    }

    /**
     * Builds text as label + value + unit and colours only the label, over the range 0 to
     * text.length(). For example, label "Time" with "\n2.5" and "min" colours only the first four
     * characters.
     */
    private SpannableString getStepSpannableString(@StringRes int textId, String value, String unit) {
        String text = getString(textId);
        final String str = text + value + unit;
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFCCC3"));
        spannableString.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Styles only the unit suffix, from str.length() - unit.length() to the end. For example,
     * value "3.2 " with unit "km" styles characters 4 to 6. INCLUSIVE_EXCLUSIVE means text
     * inserted at the start of that range takes the style too.
     */
    private SpannableString getSportSpannableString(String value, @StringRes int unitId, @DimenRes int sizeId) {
        String unit = getString(unitId);
        final String str = value + unit;
        SpannableString spannableString = new SpannableString(str);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#878787"));
        spannableString.setSpan(foregroundColorSpan, str.length() - unit.length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The size resource is turned into pixels here, and AbsoluteSizeSpan treats the number as
        // pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(sizeId));
        spannableString.setSpan(absoluteSizeSpan, str.length() - unit.length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // Maps a weather condition code to its icon.
    private int getWeatherImage(String weather100States) {
        // Matches exact strings, and several codes share one icon. Any code not listed falls
        // through to weather100. The code must not be null, because equals is called on it.
        if (weather100States.equals("00")) {
            return R.mipmap.weather10;
        } else if (weather100States.equals("01")) {
            return R.mipmap.weather11;
        } else if (weather100States.equals("02")) {
            return R.mipmap.weather12;
        } else if (weather100States.equals("03")) {
            return R.mipmap.weather13;
        } else if (weather100States.equals("04") || weather100States.equals("05")) {
            return R.mipmap.weather14;
        } else if (weather100States.equals("07") || weather100States.equals("21") || weather100States.equals("301")) {
            return R.mipmap.weather15;
        } else if (weather100States.equals("08") || weather100States.equals("22")) {
            return R.mipmap.weather16;
        } else if (weather100States.equals("09") || weather100States.equals("10") || weather100States.equals("11")
                || weather100States.equals("12") || weather100States.equals("23")
                || weather100States.equals("24") || weather100States.equals("25")) {
            return R.mipmap.weather17;
        } else if (weather100States.equals("06") || weather100States.equals("13") || weather100States.equals("19")) {
            return R.mipmap.weather18;
        } else if (weather100States.equals("14") || weather100States.equals("26") || weather100States.equals("34") || weather100States.equals("302")) {
            return R.mipmap.weather19;
        } else if (weather100States.equals("15") || weather100States.equals("27")) {
            return R.mipmap.weather20;
        } else if (weather100States.equals("16") || weather100States.equals("17") || weather100States.equals("28")) {
            return R.mipmap.weather21;
        } else if (weather100States.equals("53") || weather100States.equals("32") || weather100States.equals("18")
                || weather100States.equals("35") || weather100States.equals("49") || weather100States.equals("54")
                || weather100States.equals("55") || weather100States.equals("56") || weather100States.equals("57")
                || weather100States.equals("58")) {
            return R.mipmap.weather22;
        } else if (weather100States.equals("29") || weather100States.equals("30") || weather100States.equals("31")
                || weather100States.equals("20") || weather100States.equals("33")) {
            return R.mipmap.weather23;
        } else
            return R.mipmap.weather100;

    }

    /**
     * Forwards the location unchanged to the presenter, through the same call onHiddenChanged uses
     * for the stored location.
     */
    public void onLocationChanged(AMapLocation aMapLocation) {
        getPresenter().onLocationChanged(aMapLocation);
    }

    @Override
    public void onDestroy() {
        // The presenter is closed only after the base class has finished its own teardown.
        super.onDestroy();
        getPresenter().close();
    }
}
