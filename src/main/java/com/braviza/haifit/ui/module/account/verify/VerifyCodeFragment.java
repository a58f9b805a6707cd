/*
 * Registration screen with a phone tab and an e-mail tab. validateType (0 for phone, 1 for e-mail)
 * picks the tab, the input filter and the presenter call. Get code checks the account, disables
 * the button, starts the presenter's countdown and requests a code for purpose 1. Register checks
 * account and password, shows loading, and calls bindPhone or bindEmail with the device id. The
 * presenter then updates the button, and bindSuccess ends the flow.
 */
package com.braviza.haifit.ui.module.account.verify;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.braviza.haifit.R;
import com.braviza.haifit.entity.user.CountryCode;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.account.SplashActivity;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.utils.Utils;
import com.braviza.haifit.views.MyButton;
import com.braviza.haifit.views.MyEditText;

import java.util.Locale;

/**
 * Register by phone (+ country code) or e-mail: get a verification code, then register with code
 * and password; the presenter logs in with the new account.
 */
public class VerifyCodeFragment extends BaseImmersiveFragment<VerifyCodePresenter> implements VerifyCodeContract.IVerifyCodeView {
    // 验证码用途: 注册
    private static final int AUTH_TYPE_REGISTER = 1;

    @BindView(R.id.tv_verify_phone)
    TextView tv_verify_phone;
    @BindView(R.id.tv_verify_email)
    TextView tv_verify_email;
    @BindView(R.id.tv_verify_area_code)
    TextView tv_verify_area_code;
    @BindView(R.id.et_verify_account)
    MyEditText et_verify_account;
    @BindView(R.id.et_verify_code)
    MyEditText et_verify_code;
    @BindView(R.id.tv_verify_get_code)
    TextView tv_verify_get_code;
    @BindView(R.id.et_verify_password)
    MyEditText et_verify_password;
    @BindView(R.id.mbtn_verify_register)
    MyButton mbtn_verify_register;

    // 0 手机, 1 邮箱
    private int validateType;

    @NonNull
    @Override
    public String getFragmentName() {
        return VerifyCodeFragment.class.getSimpleName();
    }

    @Override
    protected VerifyCodePresenter initPresenter() {
        return new VerifyCodePresenter(this);
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_verify_code, container, false);
    }

    @Override
    protected void initUI() {
        BaseImmersiveActivity activity = getImmersiveActivity();
        if (activity != null) {
            setToolbarVisibility(true);
            activity.setToolbarLeftIcon(R.drawable.ic_back);
            activity.setToolbarTitle(R.string.register);
        }
        et_verify_account.setNextView(et_verify_code);
        et_verify_code.setNextView(et_verify_password);
        et_verify_code.setFilter("0123456789");
        mbtn_verify_register.addEditTextListener(et_verify_account, et_verify_code, et_verify_password);
    }

    @Override
    protected void initData() {
        // The phone tab needs language "zh" and country "CN"; zh-TW or en-CN both switch to e-mail
        // and hide the phone tab. Otherwise the default 0 keeps phone mode.
        Locale locale = Locale.getDefault();
        // 与登录页一致: 只有简体中文提供手机注册
        if (!"zh".equals(locale.getLanguage()) || !"CN".equals(locale.getCountry())) {
            validateType = 1;
            tv_verify_phone.setVisibility(View.GONE);
        }
        // The label is filled even when it is hidden, because onClick reads it back.
        tv_verify_area_code.setText(HaiFitApplication.getAppInstance().getCountryCode().getCode());
        // Applies the chosen tab and clears both inputs.
        changeAccountUI();
    }

    @OnClick({R.id.tv_verify_phone, R.id.tv_verify_email, R.id.tv_verify_area_code, R.id.tv_verify_get_code, R.id.mbtn_verify_register})
    public void onClick(View v) {
        // Account and area code are read on every click, though only get code and register use
        // them.
        String account = et_verify_account.getContent();
        String areaCode = tv_verify_area_code.getText().toString();
        switch (v.getId()) {
            case R.id.tv_verify_phone:
                validateType = 0;
                changeAccountUI();
                break;
            case R.id.tv_verify_email:
                validateType = 1;
                changeAccountUI();
                break;
            case R.id.tv_verify_area_code:
                showCountryDialog();
                break;
            case R.id.tv_verify_get_code:
                if (!checkAccount(account, areaCode)) {
                    return;
                }
                // The button is disabled before the request so it cannot be sent twice, and the
                // countdown starts before the code is asked for. accountType is 1 for phone and 2
                // for e-mail.
                tv_verify_get_code.setEnabled(false);
                getPresenter().startCountDownTime();
                getPresenter().getVerifyCode(account, validateType == 0 ? 1 : 2, areaCode, AUTH_TYPE_REGISTER);
                break;
            case R.id.mbtn_verify_register:
                String password = et_verify_password.getContent();
                if (!checkAccount(account, areaCode)) {
                    return;
                }
                if (!Utils.checkPassword(password)) {
                    showShortToast(R.string.psw_error);
                    return;
                }
                String deviceId = Utils.getDeviceId(getContext());
                String code = et_verify_code.getContent();
                // Loading is shown before either register call; the presenter's result is expected
                // to dismiss it.
                showLoading(R.string.loading);
                if (validateType == 0) {
                    String area = HaiFitApplication.getAppInstance().getCountryCode().getName();
                    // The area name comes from the app-wide country code, which showCountryDialog
                    // updates. The area code loses its '+', so "+86" is sent as "86".
                    getPresenter().bindPhone(deviceId, area, areaCode.replace("+", ""), code, password, account);
                } else {
                    getPresenter().bindEmail(deviceId, code, account, password);
                }
                break;
        }
    }

    private boolean checkAccount(String account, String areaCode) {
        // Phone format is left to the presenter's checkPhoneFormat with the area code, and e-mail
        // uses Utils.checkEmail. An empty account is rejected even when the format check passes.
        boolean isValid = validateType == 0 ? getPresenter().checkPhoneFormat(areaCode, account) : Utils.checkEmail(account);
        if (!isValid || account.isEmpty()) {
            showShortToast(R.string.account_error);
            return false;
        }
        return true;
    }

    private void changeAccountUI() {
        boolean isPhone = validateType == 0;
        // The selected tab's label is 24sp and the other one 14sp.
        tv_verify_phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, isPhone ? 24 : 14);
        tv_verify_email.setTextSize(TypedValue.COMPLEX_UNIT_SP, isPhone ? 14 : 24);
        tv_verify_area_code.setVisibility(isPhone ? View.VISIBLE : View.GONE);
        et_verify_account.setHint(isPhone ? R.string.hint_phone : R.string.hint_email);
        et_verify_account.setFilter(isPhone ? "0123456789" : "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@");
        // Switching tabs, even to the current one, clears account and code, since the new filter
        // may not fit the text already typed.
        et_verify_account.setText("");
        et_verify_code.setText("");
    }

    private void showCountryDialog() {
        // Both arrays are paired by index, so they must have the same length and order. The chosen
        // pair replaces the app-wide country code, with an empty third field, and sets the label.
        String[] names = getResources().getStringArray(R.array.CountryName);
        String[] codes = getResources().getStringArray(R.array.CountryCode);
        new AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    HaiFitApplication.getAppInstance().setCountryCode(new CountryCode(names[which], codes[which], ""));
                    tv_verify_area_code.setText(codes[which]);
                })
                .show();
    }

    @Override
    public void showResendVerifyCode() {
        // Re-enables the button with the resend text after a countdown; showVerifyView does the
        // same with the first-time text.
        tv_verify_get_code.setText(R.string.resend_code);
        tv_verify_get_code.setEnabled(true);
    }

    @Override
    public void showCountDownTime(int second) {
        tv_verify_get_code.setText(getString(R.string.count_down_second, second));
        tv_verify_get_code.setEnabled(false);
    }

    @Override
    public void showVerifyView() {
        tv_verify_get_code.setText(R.string.get_code_button);
        tv_verify_get_code.setEnabled(true);
    }

    @Override
    public void validateCodeSuccess() {
        // Once the code is sent, focus moves to the code field so it can be typed next.
        et_verify_code.requestFocus();
    }

    @Override
    public void bindSuccess() {
        // Registration ends logged in. Inside SplashActivity it moves to MainActivity with an
        // "is_login" extra; otherwise it returns to the previous page.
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
