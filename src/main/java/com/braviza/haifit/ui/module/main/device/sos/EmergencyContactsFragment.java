/*
 * Screen for the SOS switch and the emergency number. initData asks the presenter to load the
 * stored setting, which comes back through showSosSetting. Flipping the switch or confirming the
 * number dialog sends the new value through the presenter to the device. The number row is shown
 * only while the switch is on.
 */
package com.braviza.haifit.ui.module.main.device.sos;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.braviza.haifit.R;
import com.braviza.haifit.dialog.EditDialog;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.device.DeviceActivity;
import com.braviza.haifit.views.LeftRightTextView;

/**
 * @desc 紧急联系人设置
 */
public class EmergencyContactsFragment extends BaseImmersiveFragment<EmergencyContactsPresenter> implements EmergencyContactsContract.IEmergencyContactsView,
        LeftRightTextView.ChangeSwitchState, View.OnClickListener {
    @BindView(R.id.lrtv_sos_set)
    LeftRightTextView lrtvSosSet;
    @BindView(R.id.lrtv_emergency_contracts)
    LeftRightTextView lrtvEmergencyContracts;
    @BindView(R.id.ll_emergency_contracts)
    LinearLayout llEmergencyContracts;
    private DeviceActivity deviceActivity;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_emergency_contacts, container, false);
    }

    @Override
    protected void initUI() {
        // Kept as the parent for the number dialog.
        deviceActivity = (DeviceActivity) getActivity();
        lrtvSosSet.setChangeSwitchState(this);
        // Taps on the right side of the number row are handled by this fragment's onClick.
        lrtvEmergencyContracts.setRightListener(this);
    }

    @Override
    protected EmergencyContactsPresenter initPresenter() {
        return new EmergencyContactsPresenter(this);
    }

    @Override
    protected void initData() {
        getPresenter().getSosSetting();
    }

    @Override
    public void showSosSetting(int sosSwitch, String sosPhone) {
        // The raw int goes to the switch; any value other than 1 also hides the number row.
        lrtvSosSet.setBtnRightCheckState(sosSwitch);
        // 1: SOS开关打开
        if (sosSwitch == 1) {
            llEmergencyContracts.setVisibility(View.VISIBLE);
        } else {
            llEmergencyContracts.setVisibility(View.GONE);
        }
        lrtvEmergencyContracts.setRightText(sosPhone);
    }

    @Override
    public void onChangeListener(@NonNull LeftRightTextView leftRightTextView, boolean state) {
        // The boolean is mapped to 1 or 0, and the row is toggled at once, before the device
        // answers.
        getPresenter().updateSosSetting(state ? 1 : 0);
        if (state) {
            llEmergencyContracts.setVisibility(View.VISIBLE);
        } else {
            llEmergencyContracts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The number shown in the row becomes the dialog's starting text.
        String sos = lrtvEmergencyContracts.getRightText();
        baseDialog = EditDialog.showSOSContactsDialog(deviceActivity, sos, new EditDialog.OnEditDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                // The typed text goes to the presenter unchanged.
                getPresenter().updateSosSetting(content);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
