/*
 * Lists a forecast handed over in the fragment arguments rather than loaded here, so it needs no
 * presenter. initLayout creates the list and its adapter. initData reads the temperature unit and
 * the WeatherBean stored under "weather", then either shows the no-data text or hands the day list
 * to the adapter. Each row's date is today plus the row's position, and its value is the day's
 * minimum and maximum converted for the unit.
 */
package com.braviza.haifit.ui.module.main.health.wether;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;
import com.braviza.haifit.entity.health.WeatherBean;
import com.braviza.haifit.entity.health.WeatherDetails;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.health.HealthDetailModel;
import com.braviza.haifit.utils.DateUtils;

/**
 * The forecast HealthFragment passed in "weather": one row per day from today, lowest~highest
 * temperature in the unit setting's ℃ (0) or ℉.
 */
public class WeatherFragment extends BaseImmersiveFragment<BasePresenter> {

    /**
     * Header text view; it is set only to the no-data message.
     */
    private TextView mTvHead;
    private DayAdapter mAdapter;
    /**
     * Temperature unit: 0 shows "℃", any other value "℉". Set in initData before the list is
     * filled, so every row binds with it.
     */
    private int mTempUnit;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_health_list, container, false);
        mTvHead = view.findViewById(R.id.tv_health_list_head);
        RecyclerView rvList = view.findViewById(R.id.rv_health_list);
        rvList.setLayoutManager(new LinearLayoutManager(container.getContext()));
        mAdapter = new DayAdapter();
        rvList.setAdapter(mAdapter);
        return view;
    }

    @Override
    protected void initUI() {
        if (getImmersiveActivity() != null) {
            getImmersiveActivity().setToolbarTitle(R.string.health_weather);
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; the data comes only from the arguments.
        return null;
    }

    @Override
    protected void initData() {
        // Read before the early return, so the unit is set whichever branch follows.
        mTempUnit = HealthDetailModel.queryUnitSetting().getTempUnit();
        WeatherBean weatherBean = getArguments() == null ? null : getArguments().getParcelable("weather");
        // Missing arguments, a missing bean and an empty day list all end in the no-data text,
        // with the list left empty.
        if (weatherBean == null || weatherBean.getDayList().isEmpty()) {
            mTvHead.setText(R.string.health_no_data);
            return;
        }
        mAdapter.setList(weatherBean.getDayList());
    }

    private class DayAdapter extends BaseQuickAdapter<WeatherDetails, BaseViewHolder> {

        DayAdapter() {
            super(R.layout.item_health_detail);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, WeatherDetails item) {
            // The date is counted from the current date at bind time: position 0 is today and
            // position 2 is the day after tomorrow. A row rebound after midnight moves forward by
            // a day.
            String day = DateUtils.getAfterDay(DateUtils.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd", getItemPosition(item));
            String unit = mTempUnit == 0 ? "℃" : "℉";
            holder.setText(R.id.tv_item_health_label, day);
            // Min and max are strings parsed with Double.valueOf before ProtocolUtils.getTemp
            // converts them for the unit; both ends carry the same unit sign.
            holder.setText(R.id.tv_item_health_value, ProtocolUtils.getTemp(Double.valueOf(item.getMin()), mTempUnit) + unit
                    + "~" + ProtocolUtils.getTemp(Double.valueOf(item.getMax()), mTempUnit) + unit);
        }
    }
}
