package com.braviza.haifit.ui.module.account.verify.personinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braviza.haifit.R;

/**
 * Written by hand as ButterKnife would generate it (fragment_person_info).
 */
public class PersonInfoFragment_ViewBinding implements Unbinder {
  private PersonInfoFragment target;

  @UiThread
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    target.iv_person_head = Utils.findRequiredViewAsType(source, R.id.iv_person_head, "field 'iv_person_head' and method 'onClick'", ImageView.class);
    target.et_person_name = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'et_person_name'", EditText.class);
    target.rb_person_male = Utils.findRequiredViewAsType(source, R.id.rb_person_male, "field 'rb_person_male'", RadioButton.class);
    target.rb_person_female = Utils.findRequiredViewAsType(source, R.id.rb_person_female, "field 'rb_person_female'", RadioButton.class);
    target.et_person_birth_year = Utils.findRequiredViewAsType(source, R.id.et_person_birth_year, "field 'et_person_birth_year'", EditText.class);
    target.et_person_height = Utils.findRequiredViewAsType(source, R.id.et_person_height, "field 'et_person_height'", EditText.class);
    target.tv_person_height_unit = Utils.findRequiredViewAsType(source, R.id.tv_person_height_unit, "field 'tv_person_height_unit'", TextView.class);
    target.et_person_weight = Utils.findRequiredViewAsType(source, R.id.et_person_weight, "field 'et_person_weight'", EditText.class);
    target.tv_person_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_person_weight_unit, "field 'tv_person_weight_unit'", TextView.class);
    target.et_person_target_steps = Utils.findRequiredViewAsType(source, R.id.et_person_target_steps, "field 'et_person_target_steps'", EditText.class);
    target.btn_person_save = Utils.findRequiredViewAsType(source, R.id.btn_person_save, "field 'btn_person_save' and method 'onClick'", Button.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.iv_person_head.setOnClickListener(listener);
    target.btn_person_save.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_person_head.setOnClickListener(null);
    target.btn_person_save.setOnClickListener(null);
    target.iv_person_head = null;
    target.et_person_name = null;
    target.rb_person_male = null;
    target.rb_person_female = null;
    target.et_person_birth_year = null;
    target.et_person_height = null;
    target.tv_person_height_unit = null;
    target.et_person_weight = null;
    target.tv_person_weight_unit = null;
    target.et_person_target_steps = null;
    target.btn_person_save = null;
  }
}
