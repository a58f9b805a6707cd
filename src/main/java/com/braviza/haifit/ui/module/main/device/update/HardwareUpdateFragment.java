/*
 * Shows the watch's current firmware version and any newer one offered, and passes the user's
 * actions to the presenter. initData starts the version check, the update button starts the
 * download and the transfer, and back is refused while the presenter reports an update in
 * progress. The update button and the progress bar start hidden. The button appears only when a
 * version is offered, is disabled while progress is shown, and is enabled again when the update
 * ends.
 */
package com.braviza.haifit.ui.module.main.device.update;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;

/**
 * Firmware update: current and offered version; "update" downloads the firmware and sends it to
 * the watch, with the progress of both steps.
 */
public class HardwareUpdateFragment extends BaseImmersiveFragment<HardwareUpdatePresenter> implements HardwareUpdateContract.IHardwareUpdateView {
    @BindView(R.id.tv_hardware_update_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_hardware_update_new)
    TextView mTvNew;
    @BindView(R.id.pb_hardware_update)
    ProgressBar mPbUpdate;
    @BindView(R.id.tv_hardware_update_progress)
    TextView mTvProgress;
    @BindView(R.id.btn_hardware_update)
    Button mBtnUpdate;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hardware_update, container, false);
    }

    @Override
    protected void initUI() {
        mBtnUpdate.setVisibility(View.GONE);
        mPbUpdate.setVisibility(View.GONE);
        // Both the download and the transfer report progress as a percentage from 0 to 100.
        mPbUpdate.setMax(100);
    }

    @Override
    protected HardwareUpdatePresenter initPresenter() {
        return new HardwareUpdatePresenter(this);
    }

    @Override
    protected void initData() {
        getPresenter().checkVersion();
    }

    @Override
    public void onBackPressed() {
        // the page stays while the watch takes the firmware
        if (getPresenter().isUpdating()) {
            showShortToast(R.string.toast_hardware_updating);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_hardware_update)
    public void onClick(View view) {
        getPresenter().startUpdate();
    }

    @Override
    public void showCurrentVersion(String version) {
        mTvCurrent.setText(getString(R.string.hardware_update_current, version));
    }

    @Override
    public void showNewVersion(String version) {
        // null means nothing newer was found, so the button is hidden and no update can be
        // started.
        if (version == null) {
            mTvNew.setText(R.string.hardware_update_latest);
            mBtnUpdate.setVisibility(View.GONE);
        } else {
            mTvNew.setText(getString(R.string.hardware_update_new, version));
            mBtnUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress(int progress, int stateText) {
        // The button is disabled on every progress update, so a second tap cannot start another
        // update while one runs; onUpdateFinish enables it again.
        mBtnUpdate.setEnabled(false);
        mPbUpdate.setVisibility(View.VISIBLE);
        mPbUpdate.setProgress(progress);
        // stateText is a format with %d, so for progress 40 the number 40 is put into the text.
        mTvProgress.setText(getString(stateText, progress));
    }

    @Override
    public void onUpdateFinish(boolean isSuccess, int message) {
        mBtnUpdate.setEnabled(true);
        mTvProgress.setText(message);
        // After success the offered version is the installed one, so the button goes and the page
        // shows it as up to date. After a failure the button stays so the user can retry.
        if (isSuccess) {
            mBtnUpdate.setVisibility(View.GONE);
            mTvNew.setText(R.string.hardware_update_latest);
        }
    }
}
