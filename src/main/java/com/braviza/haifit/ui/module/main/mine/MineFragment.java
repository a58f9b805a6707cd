/*
 * Me tab screen that shows the user's name and avatar plus the app version, and opens the profile
 * page, the unit setting page or an update check. initData and each return of the hidden tab ask
 * the presenter for the user info. The presenter answers through getPersonInfoSuccess and
 * showAppVersionInfo. Clicks on the profile and unit entries open MineActivity with the page's
 * simple class name under "fragment_name". The presenter is closed in onDestroy.
 */
package com.braviza.haifit.ui.module.main.mine;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.AppVersionInfo;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.ui.module.main.mine.setting.unit.UnitSettingFragment;
import com.braviza.haifit.utils.Utils;

import java.io.File;

/**
 * Me tab: name and avatar, and the entries to the profile, the unit setting and the app update
 * check.
 */
public class MineFragment extends BaseImmersiveFragment<MinePresenter> implements MineContract.IMineView {

    @BindView(R.id.iv_mine_head)
    ImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_version)
    TextView mTvMineVersion;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initUI() {
        // Prefixes the installed version name with "V", so version name 2.1.0 is shown as
        // "V2.1.0".
        mTvMineVersion.setText("V" + Utils.getVersionName(requireContext()));
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initData() {
        // The argument is false here and in onHiddenChanged, so both paths load the profile the
        // same way.
        getPresenter().getUserInfo(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // a profile saved on the profile page shows when the tab comes back
        if (!hidden && mTvMineName != null) {
            getPresenter().getUserInfo(false);
        }
    }

    @OnClick({R.id.ll_mine_person_info, R.id.ll_mine_unit_setting, R.id.ll_mine_version})
    public void onClick(View view) {
        // A single Bundle is built before the switch and is used only by the two entries that open
        // MineActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_mine_person_info:
                // The page is named by its simple class name, the same "fragment_name" key that
                // SportActivity reads to choose its page.
                bundle.putString("fragment_name", PersonInfoFragment.class.getSimpleName());
                ((MainActivity) requireActivity()).readyGo(MineActivity.class, bundle);
                break;
            case R.id.ll_mine_unit_setting:
                bundle.putString("fragment_name", UnitSettingFragment.class.getSimpleName());
                ((MainActivity) requireActivity()).readyGo(MineActivity.class, bundle);
                break;
            case R.id.ll_mine_version:
                // Shows the loading indicator before the version request starts.
                showLoading(R.string.loading);
                getPresenter().checkAppVersion(requireContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void getPersonInfoSuccess(String name, String headPath) {
        // A result can arrive after the binding has cleared the view fields, so it is dropped when
        // they are null.
        if (mTvMineName == null) {
            return;
        }
        mTvMineName.setText(name);
        // a server path is shown as the default head until the model has saved the file
        if (!TextUtils.isEmpty(headPath) && new File(headPath).exists()) {
            mIvMineHead.setImageBitmap(BitmapFactory.decodeFile(headPath));
        } else {
            mIvMineHead.setImageResource(R.drawable.ic_head_default);
        }
    }

    @Override
    public void showAppVersionInfo(AppVersionInfo appVersionInfo) {
        // A null result means the app is already up to date, so only a toast is shown.
        if (appVersionInfo == null) {
            showShortToast(R.string.toast_app_latest_version);
            return;
        }
        ((MainActivity) requireActivity()).showAppNewVersionDialog(appVersionInfo, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is closed after the base teardown, so it is not used again once the
        // fragment is gone.
        getPresenter().close();
    }
}
