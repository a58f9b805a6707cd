/*
 * Screen for resetting a forgotten password, in phone mode (validate_type 9) or mail mode (10, the
 * default when no argument is given). Each button press checks the account first. The get-code
 * button then asks the presenter for a code; the confirm button checks the password and asks for
 * the reset. The presenter answers through showCountDownTime and showVerifyView for the code
 * button, and through resetPasswordSuccess at the end.
 */
package com.braviza.haifit.ui.module.account.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.account.SplashActivity;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.utils.Utils;
import com.braviza.haifit.views.MyButton;
import com.braviza.haifit.views.MyEditText;

/**
 * Forgotten password: validate_type 9 sends the code by SMS to a phone number, 10 by mail; with the
 * code a new password is set and the user is logged in.
 */
public class FindPasswordFragment extends BaseImmersiveFragment<FindPasswordPresenter> implements FindPasswordContract.IFindPasswordView {
    public static final int TYPE_BY_CODE = 9;
    public static final int TYPE_BY_MAIL = 10;

    @BindView(R.id.tv_find_area_code)
    TextView tv_find_area_code;
    @BindView(R.id.et_find_account)
    MyEditText et_find_account;
    @BindView(R.id.et_find_code)
    MyEditText et_find_code;
    @BindView(R.id.tv_find_get_code)
    TextView tv_find_get_code;
    @BindView(R.id.et_find_password)
    MyEditText et_find_password;
    @BindView(R.id.mbtn_find_confirm)
    MyButton mbtn_find_confirm;

    /**
     * Read once in onCreate from the "validate_type" argument; any value other than TYPE_BY_CODE
     * counts as mail mode.
     */
    private int validateType = TYPE_BY_MAIL;

    @NonNull
    @Override
    public String getFragmentName() {
        return FindPasswordFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            validateType = bundle.getInt("validate_type", TYPE_BY_MAIL);
        }
    }

    @Override
    protected FindPasswordPresenter initPresenter() {
        return new FindPasswordPresenter(this);
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_find_password, container, false);
    }

    @Override
    protected void initUI() {
        // Toolbar setup is skipped when the host is not an immersive activity; the inputs below
        // are configured in either case.
        BaseImmersiveActivity activity = getImmersiveActivity();
        if (activity != null) {
            setToolbarVisibility(true);
            activity.setToolbarLeftIcon(R.drawable.ic_back);
            activity.setToolbarTitle(R.string.forget_password);
        }
        boolean isPhone = validateType == TYPE_BY_CODE;
        tv_find_area_code.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        et_find_account.setHint(isPhone ? R.string.hint_phone : R.string.hint_email);
        // Phone accounts accept digits only, and mail accounts accept ASCII letters, digits, '.'
        // and '@'. The verification code is digits only.
        et_find_account.setFilter(isPhone ? "0123456789" : "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@");
        et_find_code.setFilter("0123456789");
        // Chains the inputs in order: account, then code, then password.
        et_find_account.setNextView(et_find_code);
        et_find_code.setNextView(et_find_password);
        mbtn_find_confirm.addEditTextListener(et_find_account, et_find_code, et_find_password);
    }

    @Override
    protected void initData() {
        // The area code label is filled from the app-wide country code even in mail mode, where it
        // stays hidden; onClick reads it back for the phone check.
        tv_find_area_code.setText(HaiFitApplication.getAppInstance().getCountryCode().getCode());
    }

    @OnClick({R.id.tv_find_get_code, R.id.mbtn_find_confirm})
    public void onClick(View v) {
        String account = et_find_account.getContent();
        boolean isPhone = validateType == TYPE_BY_CODE;
        String areaCode = tv_find_area_code.getText().toString();
        // Only numbers with area code "+86" get a format check; with any other area code, every
        // non-empty account passes. For example, "+44" with "12" is accepted, while "+86" with
        // "12" must pass checkPhoneNumber. Mail mode always uses checkEmail.
        boolean isValid = isPhone ? (!"+86".equals(areaCode) || Utils.checkPhoneNumber(account)) : Utils.checkEmail(account);
        if (!isValid || account.isEmpty()) {
            showShortToast(R.string.account_error);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_find_get_code:
                // The button is disabled at once so a second tap cannot send another request, and
                // showVerifyView enables it again. accountType is 1 for phone and 2 for mail, and
                // validateType goes along as the auth type.
                tv_find_get_code.setEnabled(false);
                getPresenter().getVerifyCode(account, isPhone ? 1 : 2, areaCode, validateType);
                break;
            case R.id.mbtn_find_confirm:
                String password = et_find_password.getContent();
                // The password rule is checked only on confirm; the verification code is sent
                // exactly as typed.
                if (!Utils.checkPassword(password)) {
                    showShortToast(R.string.psw_error);
                    return;
                }
                getPresenter().resetPassword(account, et_find_code.getContent(), password, validateType);
                break;
        }
    }

    @Override
    public void showCountDownTime(int second) {
        // Called by the presenter's countdown with the seconds left; the button stays disabled
        // until showVerifyView.
        tv_find_get_code.setText(getString(R.string.count_down_second, second));
        tv_find_get_code.setEnabled(false);
    }

    @Override
    public void showVerifyView() {
        tv_find_get_code.setText(R.string.get_code_button);
        tv_find_get_code.setEnabled(true);
    }

    @Override
    public void resetPasswordSuccess() {
        // A successful reset also logs the user in, because the model stores the new session.
        // Inside SplashActivity the flow goes on to MainActivity with an "is_login" extra; in any
        // other host it returns to the previous page.
        showShortToast(R.string.reset_password_success);
        if (getActivity() instanceof SplashActivity) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_login", true);
            ((SplashActivity) getActivity()).readyGoThenKill(MainActivity.class, bundle);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own teardown.
        getPresenter().close();
    }
}
