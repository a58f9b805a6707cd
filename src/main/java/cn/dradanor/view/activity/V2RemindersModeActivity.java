/*
 * Lets the user toggle four reminder flags on a K6_DATA_TYPE_WOMAN_STAGE_INFO received from the
 * caller, and sends the whole object through the view model after each toggle. The object arrives
 * under the "bean" extra, and its 1/0 fields set the switches' starting states. Each switch
 * listener writes 1 or 0 into its matching field before calling sysTodev. The same edited instance
 * goes back as the activity result on back press.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2RemindersModeVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBinding;

import com.gyf.barlibrary.ImmersionBar;

public class V2RemindersModeActivity extends BaseActivity<V2RemindersModeVM, V2ActivityRemindersModeBinding> {
    private K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_reminders_mode);

        initImmersionBar();
        setTitle(R.string.reminders_mode);
        // This is read before setClickListener and initSwitch because both dereference the bean,
        // so the extra must be present when the activity starts.
        k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getIntent().getSerializableExtra("bean");

        setClickListener();
        initSwitch();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView).init();
    }

    private void initSwitch() {
        // Only the value 1 counts as on; 0 or any other value leaves the switch off.
        bindingView.swCycleReminders.setOpen(k6_data_type_woman_stage_info.getRemind_mode_menstrual() == 1);
        bindingView.swOvulationReminder.setOpen(k6_data_type_woman_stage_info.getRemind_mode_ovulation() == 1);
        bindingView.swOvulationPeakReminders.setOpen(k6_data_type_woman_stage_info.getRemind_mode_ovulation_peak() == 1);
        bindingView.swEndOfOvulationReminder.setOpen(k6_data_type_woman_stage_info.getRemind_mode_end_ovulation() == 1);
    }

    private void setClickListener() {
        bindingView.swCycleReminders.setmOnSwithButonChangedListener(isOpen -> {
            // The whole object is passed rather than just the changed flag, so every sysTodev call
            // carries the current values of all four flags.
            k6_data_type_woman_stage_info.setRemind_mode_menstrual(isOpen ? 1 : 0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
        bindingView.swOvulationReminder.setmOnSwithButonChangedListener(isOpen -> {
            k6_data_type_woman_stage_info.setRemind_mode_ovulation(isOpen ? 1 : 0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
        bindingView.swOvulationPeakReminders.setmOnSwithButonChangedListener(isOpen -> {
            k6_data_type_woman_stage_info.setRemind_mode_ovulation_peak(isOpen ? 1 : 0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
        bindingView.swEndOfOvulationReminder.setmOnSwithButonChangedListener(isOpen -> {
            k6_data_type_woman_stage_info.setRemind_mode_end_ovulation(isOpen ? 1 : 0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
    }

    /**
     * The edited bean is returned under the same "bean" key.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here. setResult comes before finish so the result is
        // attached before the activity closes.
        Intent intent = new Intent();
        intent.putExtra("bean", k6_data_type_woman_stage_info);
        setResult(RESULT_OK, intent);
        finish();
    }
}
