/*
 * Binds each HealthCardInfo to a home-screen health card in a list. convert fills the time, title
 * and logo, saves the card's four result views in fields, and then calls setData. setData picks
 * the card type by comparing the item's fragment name with the simple class names of the health
 * fragments. It writes the value into the first result view and the unit into the second. Only the
 * sleep card uses the third and fourth views. A zero or empty reading shows "--".
 */
package com.braviza.haifit.ui.module.main.health;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;
import com.braviza.haifit.entity.health.HealthCardInfo;
import com.braviza.haifit.ui.module.main.health.ecg.EcgFragment;
import com.braviza.haifit.ui.module.main.health.heart.HeartFragment;
import com.braviza.haifit.ui.module.main.health.lipids.BloodLipidsFragment;
import com.braviza.haifit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.braviza.haifit.ui.module.main.health.pressure.BloodPressureFragment;
import com.braviza.haifit.ui.module.main.health.sleep.SleepFragment;
import com.braviza.haifit.ui.module.main.health.sugar.BloodSugarFragment;
import com.braviza.haifit.ui.module.main.health.temperature.TemperatureFragment;
import com.braviza.haifit.ui.module.main.health.uricacid.UricAcidFragment;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * @描述: 首页数据卡适配器
 */
public class HealthAdapter extends BaseQuickAdapter<HealthCardInfo, BaseViewHolder> {
    /**
     * These hold the views of the row being bound. convert reassigns them on every call, so
     * setData must run only after that.
     */
    private TextView tv_result1, tv_result2, tv_result3, tv_result4;

    HealthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthCardInfo item) {
        tv_result1 = helper.getView(R.id.tv_result1);
        tv_result2 = helper.getView(R.id.tv_result2);
        tv_result3 = helper.getView(R.id.tv_result3);
        tv_result4 = helper.getView(R.id.tv_result4);
        // These are set for every card type, before setData writes the value and unit.
        helper.setText(R.id.tv_test_time, item.getTime());
        helper.setText(R.id.tv_card_name, item.getTitle());
        helper.setBackgroundResource(R.id.iv_card_img, item.getLogo());
        setData(item);
    }

    // 赋值
    private void setData(HealthCardInfo item) {
        // Rows are recycled, so every card except sleep clears the third and fourth views.
        // Otherwise minutes from an earlier sleep row could still show.
        if (!item.getFragmentName().equals(SleepFragment.class.getSimpleName())) {
            tv_result3.setText("");
            tv_result4.setText("");
        }
        // If the fragment name matches none of these classes, the first two views keep whatever
        // the recycled row last held.
        if (item.getFragmentName().equals(HeartFragment.class.getSimpleName())) {
            int heart = item.getHeartRate();
            tv_result1.setText(heart == 0 ? "--" : heart + "");
            tv_result2.setText(getContext().getString(R.string.unit_times_minute));
        } else if (item.getFragmentName().equals(SleepFragment.class.getSimpleName())) {
            int sleepHour = item.getSleepHour();
            int sleepMinu = item.getSleepMinute();
            // "--" appears only when both parts are zero. For example, 0 h 45 min shows "0" and
            // "45".
            tv_result1.setText((sleepHour == 0 && sleepMinu == 0) ? "--" : sleepHour + "");
            tv_result2.setText(getContext().getString(R.string.unit_hour));
            tv_result3.setText((sleepHour == 0 && sleepMinu == 0) ? "--" : sleepMinu + "");
            tv_result4.setText(getContext().getString(R.string.unit_minute));
        } else if (item.getFragmentName().equals(BloodPressureFragment.class.getSimpleName())) {
            String bloodPressure = item.getBloodPressure();
            // A null or empty string shows "--". Any other string is shown as it is.
            tv_result1.setText(TextUtils.isEmpty(bloodPressure) ? "--" : bloodPressure + "");
            tv_result2.setText("mmHg");
        } else if (item.getFragmentName().equals(BloodOxygenFragment.class.getSimpleName())) {
            int bloodOxygen = item.getBloodOxygen();
            tv_result1.setText(bloodOxygen == 0 ? "--" : bloodOxygen + "");
            tv_result2.setText("%");
        } else if (item.getFragmentName().equals(BloodSugarFragment.class.getSimpleName())) {
            // The stored value is in hundredths. For example, 560 becomes 5.6 mmol/L, and with
            // unit 1 that is multiplied by 18 to give 100.8 mg/dL.
            double bloodSugar = (double) item.getBloodSugar() / 100;
            int unit = item.getGluUnit();// 血糖单位修改
            bloodSugar = unit == 1 ? bloodSugar * 18 : bloodSugar;// 修改血糖单位
            // Locale.CHINA makes the decimal separator a dot. "#.##" keeps at most two decimals
            // and drops trailing zeros.
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.##");
            tv_result1.setText(bloodSugar == 0 ? "--" : decimalFormat.format(bloodSugar));
            String bloodStr = unit == 1 ? "mg/dL" : "mmol/L";
            tv_result2.setText(bloodStr);
        } else if (item.getFragmentName().equals(BloodLipidsFragment.class.getSimpleName())) {
            double bloodLipids = (double) item.getBloodLipids() / 100;
            int unit = item.getTcUnit();
            // For example, 500 becomes 5.0, and with unit 1 that gives 5 × 38.67 = 193.35.
            bloodLipids = unit == 1 ? bloodLipids * 38.67 : bloodLipids;
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.##");
            tv_result1.setText(bloodLipids == 0 ? "--" : decimalFormat.format(bloodLipids));
            // The label reads mmol/L only for unit 0 and mg/dL for any other unit.
            String lipidsStr = unit == 0 ? "mmol/L" : "mg/dL";
            tv_result2.setText(lipidsStr);
        } else if (item.getFragmentName().equals(UricAcidFragment.class.getSimpleName())) {
            // Uric acid is not scaled by 100. With unit 1 it is divided, so 357 becomes 6 mg/dL.
            double acid = item.getUricAcid();
            int unit = item.getUaUnit();
            acid = unit == 1 ? acid / 59.5 : acid;
            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.##");
            tv_result1.setText(acid == 0 ? "--" : decimalFormat.format(acid));
            String acidStr = unit == 0 ? "umol/L" : "mg/dL";
            tv_result2.setText(acidStr);
        } else if (item.getFragmentName().equals(TemperatureFragment.class.getSimpleName())) {
            String temp = item.getTemp();
            tv_result1.setText(TextUtils.isEmpty(temp) ? "--" : temp);
            // Unit 0 shows ℃ and any other unit shows ℉. Only the label changes; the temperature
            // text is not converted.
            if (item.getTempUnit() == 0) {
                tv_result2.setText("℃");
            } else {
                tv_result2.setText("℉");
            }
        } else if (item.getFragmentName().equals(EcgFragment.class.getSimpleName())) {
            int ecg = item.getEcg();
            // A value of 0 shows "--". Otherwise the integer is shown with the same per-minute
            // unit as heart rate.
            tv_result1.setText(ecg == 0 ? "--" : ecg + "");
            tv_result2.setText(getContext().getString(R.string.unit_times_minute));
        }
    }
}
