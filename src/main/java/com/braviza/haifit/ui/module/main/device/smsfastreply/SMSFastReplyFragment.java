/*
 * Screen that lists the stored SMS quick replies and lets the user add, edit or delete them.
 * initData asks the presenter to load the list, which arrives in showSMSModuleList and goes into
 * the adapter. Row taps come back through the listener methods, and the toolbar's right button
 * opens the same dialog as edit but with no entry. After a save or delete the presenter resends
 * the list to the device and reloads it, and the list size decides whether the add button stays.
 */
package com.braviza.haifit.ui.module.main.device.smsfastreply;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braviza.haifit.R;
import com.braviza.haifit.dialog.EditDialog;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.device.DeviceActivity;

import java.util.List;

/**
 * 快速短信回复fragment
 */
public class SMSFastReplyFragment extends BaseImmersiveFragment<SMSFastReplyPresenter> implements SMSFastReplyContract.IsmsFastReplyView, OnSMSImageViewClickListener {
    /**
     * Host activity, set only inside showAddView and used as the dialog's parent.
     */
    private DeviceActivity deviceActivity;
    private SMSModuleAdapter smsModuleAdapter;
    private int maxTextLength = 40;
    @BindView(R.id.rv_sms_fast_reply)
    RecyclerView rvSMSFastReply;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sms_fast_reply, container, false);
    }

    @Override
    protected void initUI() {
        // Called first so that deviceActivity is set and the add icon shows before the list has
        // loaded; the presenter may hide the icon again once the count is known.
        showAddView(true);
        smsModuleAdapter = new SMSModuleAdapter(R.layout.item_sms_fast_reply, this);
        rvSMSFastReply.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSMSFastReply.setAdapter(smsModuleAdapter);
    }

    @Override
    protected SMSFastReplyPresenter initPresenter() {
        return new SMSFastReplyPresenter(this);
    }

    @Override
    protected void initData() {
        getPresenter().getSMSModuleList();
    }

    @Override
    public void onClickToolbarRight(View v) {
        // A null entry means add: the dialog opens empty and the saved entry gets no id.
        addOrEditSMSModule(null);
    }

    private void addOrEditSMSModule(SMSModule smsModule) {
        final String content = smsModule != null ? smsModule.getContent() : "";
        baseDialog = EditDialog.showUpdateSMSFastReplyDialog(deviceActivity, maxTextLength, content, new EditDialog.OnEditDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                // A fresh object is saved instead of the edited one, and copying the id and device
                // id keeps the edited entry's identity. Example: editing entry id 5 saves a new
                // object with id 5 and the new text.
                SMSModule newModule = new SMSModule();
                if (smsModule != null) {
                    newModule.setId(smsModule.getId());
                    newModule.setDeviceId(smsModule.getDeviceId());
                }
                newModule.setContent(content);
                getPresenter().saveSMSModule(newModule);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showSMSModuleList(List<SMSModule> smsModuleList) {
        smsModuleAdapter.setNewInstance(smsModuleList);
    }

    @Override
    public void onSaveSuccess() {
        // Reloads so the adapter and the add button match what is stored.
        getPresenter().getSMSModuleList();
    }

    @Override
    public void onDeleteSuccess() {
        getPresenter().getSMSModuleList();
    }

    @Override
    public void showAddView(boolean state) {
        // The activity is read again on every call; while the fragment has no activity this is
        // null and the toolbar is left as it is.
        deviceActivity = (DeviceActivity) getActivity();
        if (deviceActivity != null) {
            if (state) {
                deviceActivity.setToolbarRightIcon(R.mipmap.ic_sms_fast_reply_add);
            } else {
                // Passing 0 instead of the add icon is how the add button is taken away when the
                // list is full.
                deviceActivity.setToolbarRightIcon(0);
            }
        }
    }

    @Override
    public void onEditClick(SMSModule smsModule) {
        addOrEditSMSModule(smsModule);
    }

    @Override
    public void onDeleteClick(SMSModule smsModule) {
        // Deletes at once with no confirm step; the presenter then resends and reloads.
        getPresenter().deleteSMSModule(smsModule);
    }
}
