/*
 * Connects the fragment's nineteen view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id under the given root view, assigns the result
 * to the matching field and keeps the fragment as its target. unbind sets every field back to null
 * and drops the target. Each binding is meant to be unbound once; a second unbind throws.
 */
package com.braviza.haifit.ui.module.main.mine.setting.unit;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

public class UnitSettingFragment_ViewBinding implements Unbinder {
    /**
     * The target is held only between construction and unbind; null here marks the bindings as
     * already cleared.
     */
    private UnitSettingFragment target;

    /**
     * This must run on the main thread because it reads views from the layout.
     */
    @UiThread
    public UnitSettingFragment_ViewBinding(UnitSettingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent under source or the view is not of the given class. A layout that drops or
        // retypes any of these ids therefore fails here, when the binding is created.
        target.rbKm = Utils.findRequiredViewAsType(source, R.id.rb_km, "field 'rbKm'", RadioButton.class);
        target.rbMiles = Utils.findRequiredViewAsType(source, R.id.rb_miles, "field 'rbMiles'", RadioButton.class);
        target.rgLength = Utils.findRequiredViewAsType(source, R.id.rg_length, "field 'rgLength'", RadioGroup.class);
        target.rbKg = Utils.findRequiredViewAsType(source, R.id.rb_kg, "field 'rbKg'", RadioButton.class);
        target.rbPounds = Utils.findRequiredViewAsType(source, R.id.rb_pounds, "field 'rbPounds'", RadioButton.class);
        target.rbStones = Utils.findRequiredViewAsType(source, R.id.rb_stones, "field 'rbStones'", RadioButton.class);
        target.rgWeight = Utils.findRequiredViewAsType(source, R.id.rg_weight, "field 'rgWeight'", RadioGroup.class);
        target.rbCentigrade = Utils.findRequiredViewAsType(source, R.id.rb_centigrade, "field 'rbCentigrade'", RadioButton.class);
        target.rbFahrenheit = Utils.findRequiredViewAsType(source, R.id.rb_fahrenheit, "field 'rbFahrenheit'", RadioButton.class);
        target.rgTemperature = Utils.findRequiredViewAsType(source, R.id.rg_temperature, "field 'rgTemperature'", RadioGroup.class);
        target.rbUnitSettingBloodSugarMmol = Utils.findRequiredViewAsType(source, R.id.rb_unit_setting_blood_sugar_mmol, "field 'rbUnitSettingBloodSugarMmol'", RadioButton.class);
        target.rbUnitSettingBloodSugarMg = Utils.findRequiredViewAsType(source, R.id.rb_unit_setting_blood_sugar_mg, "field 'rbUnitSettingBloodSugarMg'", RadioButton.class);
        target.rgUnitSettingBloodSugar = Utils.findRequiredViewAsType(source, R.id.rg_unit_setting_blood_sugar, "field 'rgUnitSettingBloodSugar'", RadioGroup.class);
        target.rbUnitSettingUricAcidUmol = Utils.findRequiredViewAsType(source, R.id.rb_unit_setting_uric_acid_umol, "field 'rbUnitSettingUricAcidUmol'", RadioButton.class);
        target.rbUnitSettingUricAcidMg = Utils.findRequiredViewAsType(source, R.id.rb_unit_setting_uric_acid_mg, "field 'rbUnitSettingUricAcidMg'", RadioButton.class);
        target.rgUnitSettingUricAcid = Utils.findRequiredViewAsType(source, R.id.rg_unit_setting_uric_acid, "field 'rgUnitSettingUricAcid'", RadioGroup.class);
        target.rbUnitSettingBloodLipidsMmol = Utils.findRequiredViewAsType(source, R.id.rb_unit_setting_blood_lipids_mmol, "field 'rbUnitSettingBloodLipidsMmol'", RadioButton.class);
        target.rbUnitSettingBloodLipidsMg = Utils.findRequiredViewAsType(source, R.id.rb_unit_setting_blood_lipids_mg, "field 'rbUnitSettingBloodLipidsMg'", RadioButton.class);
        target.rgUnitSettingBloodLipids = Utils.findRequiredViewAsType(source, R.id.rg_unit_setting_blood_lipids, "field 'rgUnitSettingBloodLipids'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitSettingFragment target = this.target;
        // A repeated unbind fails here, because the first call already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are, so any later call sees null and throws.
        this.target = null;

        // Every field is nulled so the fragment keeps no reference to views after unbind; fragment
        // code that touches them afterwards gets a NullPointerException.
        target.rbKm = null;
        target.rbMiles = null;
        target.rgLength = null;
        target.rbKg = null;
        target.rbPounds = null;
        target.rbStones = null;
        target.rgWeight = null;
        target.rbCentigrade = null;
        target.rbFahrenheit = null;
        target.rgTemperature = null;
        target.rbUnitSettingBloodSugarMmol = null;
        target.rbUnitSettingBloodSugarMg = null;
        target.rgUnitSettingBloodSugar = null;
        target.rbUnitSettingUricAcidUmol = null;
        target.rbUnitSettingUricAcidMg = null;
        target.rgUnitSettingUricAcid = null;
        target.rbUnitSettingBloodLipidsMmol = null;
        target.rbUnitSettingBloodLipidsMg = null;
        target.rgUnitSettingBloodLipids = null;
    }
}
