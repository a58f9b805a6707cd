/*
 * Shows and edits an emergency-contact setting held in V2SosSettingVM.mMutableLiveData, made of an
 * enable flag and a phone number. The observer repaints the switch, the detail area's visibility
 * and the number label each time the value is set. The switch and the input dialog both change the
 * current value in place, set it again to notify the observer, and then call sysTodev. The number
 * is also kept in phoneNumber so the dialog can prefill it.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.k6_wrist_android.view.RemindNameDialog;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2SosSettingVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivitySosSettingBinding;

import com.gyf.barlibrary.ImmersionBar;

public class V2SosSettingActivity extends BaseActivity<V2SosSettingVM, V2ActivitySosSettingBinding> implements View.OnClickListener {
    String phoneNumber;

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_sos_setting);

        initImmersionBar();
        setTitle(R.string.emergency_contact);
        bindingView.itemTitle.setText(R.string.sos_setting);
        findViewById(R.id.ll_sitting_time).setOnClickListener(this);
        initView();

        viewModel.mMutableLiveData.observe(this, k6_data_type_sos_number_config -> {
            if (k6_data_type_sos_number_config == null) {
                return;
            }
            bindingView.swRemind.setOpen(k6_data_type_sos_number_config.getEnable() == 1);
            bindingView.allLl.setVisibility(k6_data_type_sos_number_config.getEnable() == 1 ? View.VISIBLE : View.GONE);
            phoneNumber = k6_data_type_sos_number_config.getPhoneNumber();
            // A stored number of "0" means none has been entered, so a prompt string is shown
            // instead.
            if (phoneNumber.equals("0")){
                bindingView.tvSittingTime.setText(getString(R.string.input_emergency_contact));
            }else {
                bindingView.tvSittingTime.setText(phoneNumber);
            }
        });
    }

    private void initView() {
        bindingView.swRemind.setmOnSwithButonChangedListener(isOpen -> {
            viewModel.mMutableLiveData.getValue().setEnable(isOpen ? 1 : 0);
            // Setting the same object again is what makes the observer run, redrawing the switch
            // and showing or hiding allLl for the new flag.
            viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
            viewModel.sysTodev();
        });
    }

    private String formatTime(int i) {
        if (i < 10) {
            // Pads single digits to two characters: 7 gives "07", while 12 stays "12".
            return "0" + String.valueOf(i);
        } else {
            return String.valueOf(i);
        }
    }

    @Override
    public void onClick(View v) {
        // Only ll_sitting_time registers this activity as its click listener, so any click here
        // opens the number dialog.
        showRemindNameDialog();
    }

    private void showRemindNameDialog() {
        RemindNameDialog dialog = new RemindNameDialog(this);
        dialog.setText(getString(R.string.emergency_contact), getString(R.string.CE_Cancel), getString(R.string.Comment_sure));
        // Prefill is skipped for an empty number and for any run of zeros such as "0" or "000", so
        // the dialog opens blank instead of showing a placeholder value.
        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.matches("0+")) {
            dialog.setName(phoneNumber);
        }
        dialog.setInputTypeNumber();
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qob", "phone: " + phoneNumber + " ,len " + phoneNumber.length() + ",newPhone" + dialog.getName());

                // The label is updated even when the input is empty, but only non-empty input is
                // stored in the view model and sent.
                bindingView.tvSittingTime.setText(dialog.getName());
                if (!TextUtils.isEmpty(dialog.getName())) {
                    phoneNumber = dialog.getName();
                    viewModel.mMutableLiveData.getValue().setPhoneNumber(phoneNumber);
                    viewModel.mMutableLiveData.setValue(viewModel.mMutableLiveData.getValue());
                    viewModel.sysTodev();
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
