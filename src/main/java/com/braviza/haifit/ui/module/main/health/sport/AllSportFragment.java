/*
 * Shows the stored workouts as a list. initLayout builds the list and its adapter, and initUI sets
 * the toolbar title and loads the sport-type names. initData reads the distance unit and then asks
 * the presenter for the workouts, which come back through showSports. Row binding reads both
 * fields, so both must be set before rows bind. Each row's label joins the start time and sport
 * name, and its value shows distance, minutes and calories.
 */
package com.braviza.haifit.ui.module.main.health.sport;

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
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.protocol.ProtocolUtils;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

/**
 * Every workout the watch recorded, newest first: start, sport, distance, duration, calories.
 */
public class AllSportFragment extends BaseImmersiveFragment<AllSportPresenter> implements AllSportContract.IAllSportView {

    /**
     * Used as the empty-state header: it shows the no-data text when the list is empty and is
     * blanked otherwise.
     */
    private TextView mTvEmpty;
    private SportAdapter mAdapter;
    /**
     * Names from the SportType array, indexed by sport type minus one; set in initUI before any
     * data is loaded.
     */
    private String[] mSportTypes;
    /**
     * Distance unit from the unit setting; 0 is shown as kilometres, any other value as miles.
     */
    private int mDistanceUnit;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_health_list, container, false);
        mTvEmpty = view.findViewById(R.id.tv_health_list_head);
        RecyclerView rvList = view.findViewById(R.id.rv_health_list);
        rvList.setLayoutManager(new LinearLayoutManager(container.getContext()));
        mAdapter = new SportAdapter();
        rvList.setAdapter(mAdapter);
        return view;
    }

    @Override
    protected void initUI() {
        if (getImmersiveActivity() != null) {
            getImmersiveActivity().setToolbarTitle(R.string.health_all_sport);
        }
        mSportTypes = getResources().getStringArray(R.array.SportType);
    }

    @Override
    protected AllSportPresenter initPresenter() {
        return new AllSportPresenter(this);
    }

    @Override
    protected void initData() {
        // Read before the query so that rows bound from showSports already use the right unit.
        mDistanceUnit = getPresenter().getUnitSetting().getDistanceUnit();
        getPresenter().getSports();
    }

    @Override
    public void showSports(List<SportModeInfo> sports) {
        // Blanked on a non-empty list so that a no-data text from an earlier call does not linger.
        mTvEmpty.setText(sports.isEmpty() ? getString(R.string.health_no_data) : "");
        mAdapter.setList(sports);
    }

    private class SportAdapter extends BaseQuickAdapter<SportModeInfo, BaseViewHolder> {

        SportAdapter() {
            super(R.layout.item_health_detail);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, SportModeInfo item) {
            // sport types count from 1 into the SportType array
            int type = item.getSportType();
            // A type outside 1..length shows "--" instead of indexing out of bounds. With eight
            // names, type 1 maps to the first name, while types 0 and 9 both give "--".
            String name = type >= 1 && type <= mSportTypes.length ? mSportTypes[type - 1] : "--";
            // The start time is in seconds, so it is multiplied by the long 1000L; the
            // multiplication is done in long, so large second counts do not overflow int.
            holder.setText(R.id.tv_item_health_label,
                    DateUtils.stampToString(item.getStartTime() * 1000L, "yyyy-MM-dd HH:mm") + " " + name);
            // metres, seconds, and calories in thousandths of a kcal
            String distance = ProtocolUtils.getDistance(item.getDistance(), mDistanceUnit) + (mDistanceUnit == 0 ? " km" : " mile");
            // Integer division drops leftover seconds: a workout from second 1000 to second 1119
            // shows 1 minute.
            int minutes = (item.getEndTime() - item.getStartTime()) / 60;
            // Calories are divided by 1000 as integers, so 2500 shows as 2.
            holder.setText(R.id.tv_item_health_value,
                    getString(R.string.health_sport_value, distance, minutes, item.getCalories() / 1000));
        }
    }
}
