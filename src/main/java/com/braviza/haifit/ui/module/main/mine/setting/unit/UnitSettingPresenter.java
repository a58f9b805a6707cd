/*
 * Sits between the unit setting screen and its model. It asks the model to load the stored setting
 * and keeps that object as the single copy that edits go into. It shows the setting on the view,
 * and on each change writes one field and passes the whole object to the model to send. After a
 * device answer the model calls setUnitSetting again, which replaces the held copy with the
 * re-read row.
 */
package com.braviza.haifit.ui.module.main.mine.setting.unit;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.device.UnitSetting;
import com.braviza.haifit.ui.base.presenter.BluetoothPresenter;

public class UnitSettingPresenter extends BluetoothPresenter<UnitSettingContract.IUnitSettingView, UnitSettingModel> implements UnitSettingContract.IUnitSettingPresenter {
    /**
     * This is null until setUnitSetting first runs, and setUnitSettingData dereferences it, so
     * getUnitSettingData must complete before any change is applied.
     */
    private UnitSetting unitSetting;

    UnitSettingPresenter(UnitSettingContract.IUnitSettingView view) {
        super(view);
    }

    @Override
    protected UnitSettingModel initModel() {
        // The model gets this presenter so that it can call setUnitSetting and the request success
        // and failure callbacks.
        return new UnitSettingModel(this);
    }

    void getUnitSettingData() {
        getModel().queryUnitSettingData();
    }

    /**
     * Writes unit into the field that the button belongs to, then sends the whole setting. An
     * unknown id changes no field but still triggers a send.
     */
    void setUnitSettingData(int checkedRadioButtonId, int unit) {
        // For example, rb_pounds with 1 sets the weight field to 1, leaves the other five fields
        // unchanged, and the whole object is sent.
        switch (checkedRadioButtonId) {
            case R.id.rb_km:
            case R.id.rb_miles:
                unitSetting.setDistanceUnit(unit);
                break;
            case R.id.rb_kg:
            case R.id.rb_pounds:
            case R.id.rb_stones:
                unitSetting.setWeightUnit(unit);
                break;
            case R.id.rb_centigrade:
            case R.id.rb_fahrenheit:
                unitSetting.setTempUnit(unit);
                break;
            case R.id.rb_unit_setting_blood_sugar_mmol:
            case R.id.rb_unit_setting_blood_sugar_mg:
                unitSetting.setGluUnit(unit);
                break;
            case R.id.rb_unit_setting_uric_acid_umol:
            case R.id.rb_unit_setting_uric_acid_mg:
                unitSetting.setUaUnit(unit);
                break;
            case R.id.rb_unit_setting_blood_lipids_mmol:
            case R.id.rb_unit_setting_blood_lipids_mg:
                unitSetting.setTcUnit(unit);
                break;
            default:
                break;
        }
        getModel().sendUnitSettingData(unitSetting);
    }

    @Override
    public void setUnitSetting(UnitSetting unitSetting) {
        // When the device has no stored row, a fresh UnitSetting takes its place, so the view and
        // later edits always have an object to work with.
        if (unitSetting == null) {
            unitSetting = new UnitSetting();
        }
        this.unitSetting = unitSetting;
        getView().showUnitSetting(unitSetting);
    }
}
