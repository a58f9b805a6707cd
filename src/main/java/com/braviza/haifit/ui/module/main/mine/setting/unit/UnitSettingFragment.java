/*
 * Shows six radio groups for the distance, weight, temperature, blood sugar, uric acid and blood
 * lipids units. On load it asks the presenter for the stored setting. The model reads it and hands
 * it to the presenter, and the presenter passes it to showUnitSetting, which checks one button per
 * group. Each later check change goes to the presenter as a button id plus a unit code. The
 * presenter writes that code into the UnitSetting it holds and gives the whole object to the model
 * to send. The presenter is created in initPresenter and closed in onDestroy.
 */
package com.braviza.haifit.ui.module.main.mine.setting.unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;

public class UnitSettingFragment extends BaseImmersiveFragment<UnitSettingPresenter> implements UnitSettingContract.IUnitSettingView, RadioGroup.OnCheckedChangeListener {
    /**
     * These view fields are set by UnitSettingFragment_ViewBinding and set back to null on unbind,
     * so they are only usable while the layout is bound.
     */
    @BindView(R.id.rb_km)
    RadioButton rbKm;
    @BindView(R.id.rb_miles)
    RadioButton rbMiles;
    @BindView(R.id.rg_length)
    RadioGroup rgLength;
    @BindView(R.id.rb_kg)
    RadioButton rbKg;
    @BindView(R.id.rb_pounds)
    RadioButton rbPounds;
    @BindView(R.id.rb_stones)
    RadioButton rbStones;
    @BindView(R.id.rg_weight)
    RadioGroup rgWeight;
    @BindView(R.id.rb_centigrade)
    RadioButton rbCentigrade;
    @BindView(R.id.rb_fahrenheit)
    RadioButton rbFahrenheit;
    @BindView(R.id.rg_temperature)
    RadioGroup rgTemperature;
    @BindView(R.id.rb_unit_setting_blood_sugar_mmol)
    RadioButton rbUnitSettingBloodSugarMmol;
    @BindView(R.id.rb_unit_setting_blood_sugar_mg)
    RadioButton rbUnitSettingBloodSugarMg;
    @BindView(R.id.rg_unit_setting_blood_sugar)
    RadioGroup rgUnitSettingBloodSugar;
    @BindView(R.id.rb_unit_setting_uric_acid_umol)
    RadioButton rbUnitSettingUricAcidUmol;
    @BindView(R.id.rb_unit_setting_uric_acid_mg)
    RadioButton rbUnitSettingUricAcidMg;
    @BindView(R.id.rg_unit_setting_uric_acid)
    RadioGroup rgUnitSettingUricAcid;
    @BindView(R.id.rb_unit_setting_blood_lipids_mmol)
    RadioButton rbUnitSettingBloodLipidsMmol;
    @BindView(R.id.rb_unit_setting_blood_lipids_mg)
    RadioButton rbUnitSettingBloodLipidsMg;
    @BindView(R.id.rg_unit_setting_blood_lipids)
    RadioGroup rgUnitSettingBloodLipids;

    @Override
    @NonNull
    public String getFragmentName() {
        // The simple class name serves as this fragment's name, so renaming the class changes it.
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false keeps the inflated view out of the container; the container only supplies
        // layout parameters, and the caller of initLayout gets the unattached view.
        return inflater.inflate(R.layout.fragment_unit_setting, container, false);
    }

    @Override
    protected void initUI() {
        // One listener serves all six groups, and onCheckedChanged tells them apart by the checked
        // button's id, not by the group.
        rgLength.setOnCheckedChangeListener(this);
        rgWeight.setOnCheckedChangeListener(this);
        rgTemperature.setOnCheckedChangeListener(this);
        rgUnitSettingBloodSugar.setOnCheckedChangeListener(this);
        // These label texts are set in code, so they replace whatever text the layout gives these
        // six buttons.
        rbUnitSettingBloodSugarMmol.setText("mmol/L");
        rbUnitSettingBloodSugarMg.setText("mg/dL");
        rgUnitSettingUricAcid.setOnCheckedChangeListener(this);
        rbUnitSettingUricAcidUmol.setText("umol/L");
        rbUnitSettingUricAcidMg.setText("mg/dL");
        rgUnitSettingBloodLipids.setOnCheckedChangeListener(this);
        rbUnitSettingBloodLipidsMmol.setText("mmol/L");
        rbUnitSettingBloodLipidsMg.setText("mg/dL");
    }

    @Override
    protected UnitSettingPresenter initPresenter() {
        return new UnitSettingPresenter(this);
    }

    @Override
    protected void initData() {
        // The model queries the database in the same call and the presenter calls showUnitSetting
        // back on this view before this returns.
        getPresenter().getUnitSettingData();
    }

    /**
     * The argument is never null here, because the presenter substitutes a new UnitSetting when no
     * stored row is found.
     */
    @Override
    public void showUnitSetting(UnitSetting unitSetting) {
        // Any distance code other than 0 shows miles, so the 16 sent for miles reads back
        // correctly: 16 is not 0, so rbMiles is checked.
        if (unitSetting.getDistanceUnit() == 0) {
            rbKm.setChecked(true);
        } else {
            rbMiles.setChecked(true);
        }
        // Weight has three codes: 0 checks kg, 1 checks pounds and any other value checks stones,
        // which matches the 0, 1 and 2 sent in onCheckedChanged.
        if (unitSetting.getWeightUnit() == 0) {
            rbKg.setChecked(true);
        } else if (unitSetting.getWeightUnit() == 1) {
            rbPounds.setChecked(true);
        } else {
            rbStones.setChecked(true);
        }
        // The remaining groups use two codes: 0 checks the first button and any other value checks
        // the second.
        if (unitSetting.getTempUnit() == 0) {
            rbCentigrade.setChecked(true);
        } else {
            rbFahrenheit.setChecked(true);
        }
        if (unitSetting.getGluUnit() == 0) {
            rbUnitSettingBloodSugarMmol.setChecked(true);
        } else {
            rbUnitSettingBloodSugarMg.setChecked(true);
        }
        if (unitSetting.getUaUnit() == 0) {
            rbUnitSettingUricAcidUmol.setChecked(true);
        } else {
            rbUnitSettingUricAcidMg.setChecked(true);
        }
        if (unitSetting.getTcUnit() == 0) {
            rbUnitSettingBloodLipidsMmol.setChecked(true);
        } else {
            rbUnitSettingBloodLipidsMg.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This reads the group's current checked id rather than using checkedId. When a group is
        // cleared the id is -1, which matches no case, so nothing is sent.
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        // Each case passes its own button id so the presenter knows which field to change, along
        // with the code stored in that field.
        switch (checkedRadioButtonId) {
            case R.id.rb_km:
                getPresenter().setUnitSettingData(R.id.rb_km, 0);
                break;
            case R.id.rb_miles:
                // Miles is sent as 16, not 1, and this is the only non-zero distance code produced
                // here.
                getPresenter().setUnitSettingData(R.id.rb_miles, 16);
                break;
            case R.id.rb_kg:
                getPresenter().setUnitSettingData(R.id.rb_kg, 0);
                break;
            case R.id.rb_pounds:
                getPresenter().setUnitSettingData(R.id.rb_pounds, 1);
                break;
            case R.id.rb_stones:
                getPresenter().setUnitSettingData(R.id.rb_stones, 2);
                break;
            case R.id.rb_centigrade:
                getPresenter().setUnitSettingData(R.id.rb_centigrade, 0);
                break;
            case R.id.rb_fahrenheit:
                getPresenter().setUnitSettingData(R.id.rb_fahrenheit, 1);
                break;
            case R.id.rb_unit_setting_blood_sugar_mmol:
                getPresenter().setUnitSettingData(R.id.rb_unit_setting_blood_sugar_mmol, 0);
                break;
            case R.id.rb_unit_setting_blood_sugar_mg:
                getPresenter().setUnitSettingData(R.id.rb_unit_setting_blood_sugar_mg, 1);
                break;
            case R.id.rb_unit_setting_uric_acid_umol:
                getPresenter().setUnitSettingData(R.id.rb_unit_setting_uric_acid_umol, 0);
                break;
            case R.id.rb_unit_setting_uric_acid_mg:
                getPresenter().setUnitSettingData(R.id.rb_unit_setting_uric_acid_mg, 1);
                break;
            case R.id.rb_unit_setting_blood_lipids_mmol:
                getPresenter().setUnitSettingData(R.id.rb_unit_setting_blood_lipids_mmol, 0);
                break;
            case R.id.rb_unit_setting_blood_lipids_mg:
                getPresenter().setUnitSettingData(R.id.rb_unit_setting_blood_lipids_mg, 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is closed only after the base class has run its own teardown.
        getPresenter().close();
    }
}
