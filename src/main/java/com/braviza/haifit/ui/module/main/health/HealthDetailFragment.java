/*
 * Shared base for the health detail pages. The subclass supplies the title, the formatting and the
 * data accessors. This class builds the layout, wires the measure button, and sends
 * SwitchDateFragment's day, week and month refreshes to the presenter's loadDay and loadPeriod.
 * The presenter answers with showReadings, showMeasureState and showMeasureResult, and calls
 * refreshReadings when a new reading is stored. By default a page averages, takes a day's value as
 * the average of its readings, and hides the measure button; a page overrides these to change
 * them.
 */
package com.braviza.haifit.ui.module.main.health;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;
import com.braviza.haifit.dialog.PopupWindowDialog;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of the health detail pages: the stored readings of one kind for the day, week or month
 * chosen in SwitchDateFragment, their average (or total), and where the watch can measure the
 * kind a start/stop button whose result App stores and posts. A page says how to read and show
 * its kind (HealthDetailContract.IHealthDetailView).
 */
public abstract class HealthDetailFragment<D, I> extends SwitchDateFragment<HealthDetailPresenter>
        implements HealthDetailContract.IHealthDetailView<D, I> {

    private TextView mTvSummaryLabel;
    private TextView mTvSummary;
    private TextView mTvResult;
    private Button mBtnMeasure;
    /**
     * Rows of the list: one per reading in the day view, one per day in the week and month views.
     */
    private DetailAdapter mAdapter;

    /**
     * The page title.
     */
    @StringRes
    protected abstract int getTitle();

    /**
     * The values of a reading, a day or a period as text with its unit.
     */
    protected abstract String formatValues(double[] values);

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_health_detail, container, false);
        mTvSummaryLabel = view.findViewById(R.id.tv_health_detail_summary_label);
        mTvSummary = view.findViewById(R.id.tv_health_detail_summary);
        mTvResult = view.findViewById(R.id.tv_health_detail_result);
        mBtnMeasure = view.findViewById(R.id.btn_health_detail_measure);
        RecyclerView rvDetail = view.findViewById(R.id.rv_health_detail);
        rvDetail.setLayoutManager(new LinearLayoutManager(container.getContext()));
        mAdapter = new DetailAdapter();
        rvDetail.setAdapter(mAdapter);
        return view;
    }

    @Override
    protected void initUI() {
        super.initUI();
        if (getImmersiveActivity() != null) {
            getImmersiveActivity().setToolbarTitle(getTitle());
        }
        // The label follows isSum, which also decides whether the presenter adds or averages the
        // days into the summary.
        mTvSummaryLabel.setText(isSum() ? R.string.health_total : R.string.health_average);
        // A null start command hides the button, so measuring is never offered for a kind the page
        // cannot measure.
        mBtnMeasure.setVisibility(getMeasureCommand(1) == null ? View.GONE : View.VISIBLE);
        mBtnMeasure.setOnClickListener(v -> getPresenter().startOrStopMeasure());
    }

    @Override
    protected HealthDetailPresenter initPresenter() {
        return new HealthDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Days with stored data before this month can be browsed too.
        String firstDay = getPresenter().getFirstDay();
        // registerTime is the earliest day that can be chosen. Moving it back to the first stored
        // day keeps older records reachable. yyyy-MM-dd strings sort in date order, so compareTo
        // works as a date comparison.
        if (firstDay != null && firstDay.compareTo(registerTime) < 0) {
            registerTime = firstDay;
        }
        // Shows today (SwitchDateFragment's listener loads it).
        rb_day.setChecked(true);
    }

    @Override
    protected void onClickData(View v, String date) {
        // The date picker marks the days that have stored records, taken from getRecordDays. A day
        // before registerTime is refused with a toast and not loaded.
        PopupWindowDialog.showSelectDateDialog(getActivity(), v, date, new ArrayList<>(), getPresenter().getRecordDays(), day -> {
            if (day.compareTo(registerTime) < 0) {
                showShortToast(R.string.toast_before_day_no_data);
                return;
            }
            tv_time.setText(day);
            refreshDayData(day);
        });
    }

    @Override
    protected void refreshDayData(String date) {
        getPresenter().loadDay(date);
    }

    @Override
    protected void refreshWeekData(String startWeek, String endWeek) {
        getPresenter().loadPeriod(startWeek, endWeek);
    }

    @Override
    protected void refreshMonthData(String date) {
        String month = date.trim();
        // The month comes as yyyy-MM and DateUtils.getDayNumber gives its length, so a 30-day
        // month runs from day -01 to day -30.
        getPresenter().loadPeriod(month + "-01", month + "-" + DateUtils.getDayNumber(month, "yyyy-MM"));
    }

    @Override
    public double[] getDayValues(D record) {
        // null makes the presenter use the average of the day's readings.
        return null;
    }

    @Override
    public boolean isSum() {
        return false;
    }

    @Override
    public byte[] getMeasureCommand(int mode) {
        return null;
    }

    @Override
    public void showReadings(List<HealthDetailContract.DetailItem> items, double[] summary) {
        mAdapter.setList(items);
        // A null summary means that no day in the range had any values.
        mTvSummary.setText(summary == null ? "--" : formatValues(summary));
    }

    @Override
    public void showMeasureState(boolean isMeasuring) {
        mBtnMeasure.setText(isMeasuring ? R.string.health_measure_stop : R.string.health_measure_start);
    }

    @Override
    public void showMeasureResult(double[] values) {
        // On an ECG page this can be a one-element array holding the heart rate the watch reports
        // while measuring.
        mTvResult.setText(formatValues(values));
    }

    @Override
    public void refreshReadings() {
        refreshData();
    }

    protected UnitSetting getUnitSetting() {
        return getPresenter().getUnitSetting();
    }

    /**
     * At most two decimals, '.' as separator.
     */
    protected static String format(double value) {
        // The fixed locale keeps the output the same whatever the device language; 72.456 gives
        // 72.46 and 72.0 gives 72.
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("#.##");
        return decimalFormat.format(value);
    }

    @Override
    public void onDestroy() {
        // BaseFragment leaves its presenter open; this one stops a measurement and the events.
        getPresenter().close();
        super.onDestroy();
    }

    /**
     * Each row shows its label and its values formatted by the page's formatValues.
     */
    private class DetailAdapter extends BaseQuickAdapter<HealthDetailContract.DetailItem, BaseViewHolder> {

        DetailAdapter() {
            super(R.layout.item_health_detail);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HealthDetailContract.DetailItem item) {
            holder.setText(R.id.tv_item_health_label, item.getLabel());
            holder.setText(R.id.tv_item_health_value, formatValues(item.getValues()));
        }
    }
}
