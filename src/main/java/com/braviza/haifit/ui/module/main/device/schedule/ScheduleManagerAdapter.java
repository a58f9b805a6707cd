/*
 * Renders each ScheduleInfo row of the schedule list as three labelled lines: the name, the start
 * time and the notes, each label joined to its value with a full-width colon.
 */
package com.braviza.haifit.ui.module.main.device.schedule;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.utils.DateUtils;

public class ScheduleManagerAdapter extends BaseQuickAdapter<ScheduleInfo, BaseViewHolder> {

    public ScheduleManagerAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScheduleInfo item) {
        helper.setText(R.id.tv_item_schedule_manager_name,getContext().getString(R.string.schedule_name) + "：" + item.getName());
        // getStartTime holds seconds, and multiplying by 1000L in long arithmetic gives the
        // milliseconds stampToString expects, so 1700000000 becomes 1700000000000 with no int
        // overflow.
        long startTime = item.getStartTime()*1000L;
        helper.setText(R.id.tv_item_schedule_manager_start_time,getContext().getString(R.string.start_time) + "：" + DateUtils.stampToString(startTime, "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_item_schedule_manager_notes,getContext().getString(R.string.notes) + "：" + item.getNotes());
    }


}
