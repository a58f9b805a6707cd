/*
 * Shows each sport type number as a radio button, with the label taken from a 1-based name list.
 * At most one position is checked at a time.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SportTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is checked until another position is set.
     */
    private int selectPosition;
    private List<String> listSportType;

    SportTypeAdapter(int layoutResId, List<String> listSportType) {
        super(layoutResId);
        this.listSportType = listSportType;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer  item) {
        RadioButton rb = helper.getView(R.id.rb_sport_type);
        rb.setChecked(helper.getAdapterPosition() == selectPosition);
        // Item numbers start at 1. For example, item 3 shows listSportType.get(2).
        helper.setText(R.id.rb_sport_type,listSportType.get(item - 1));
    }

    int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Rebinds every row so the row checked before is unchecked.
     */
    void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
