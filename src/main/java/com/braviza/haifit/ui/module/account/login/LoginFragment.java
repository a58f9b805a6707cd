/*
 * Provides the login screen hosted by a SplashActivity, where the user signs in with a phone
 * number or email plus a password, skips login with a device id, or signs in through WeChat or
 * Google. Input is checked here, and the actual login calls go to LoginPresenter, which answers
 * through jumpHomePage, jumpPersonalPage and otherLogout. The field validateType switches the
 * screen between phone mode (0) and email mode (1), and changeRegisterUI redraws the tabs and
 * fields to match it. On first run, a user-agreement dialog is shown whose agree button stays
 * disabled until a ten-second countdown ends. WeChat results come back as an EventBus event, and
 * Google results come back through onActivityResult.
 */
package com.braviza.haifit.ui.module.account.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braviza.haifit.R;
import com.braviza.haifit.dialog.BaseDialog;
import com.braviza.haifit.dialog.PopupWindowDialog;
import com.braviza.haifit.eventbus.WXLoginEvent;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.account.SplashActivity;
import com.braviza.haifit.ui.module.account.password.FindPasswordFragment;
import com.braviza.haifit.ui.module.account.verify.VerifyCodeFragment;
import com.braviza.haifit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.utils.PermissionsUtil;
import com.braviza.haifit.utils.Utils;
import com.braviza.haifit.views.MyButton;
import com.braviza.haifit.views.MyEditText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseImmersiveFragment<LoginPresenter> implements LoginContract.ILoginView, PopupWindowDialog.OnJumpPageListener {

    @BindView(R.id.mbtn_login)
    MyButton mbtn_login;

    @BindView(R.id.et_account_phone)
    MyEditText et_account_phone;

    @BindView(R.id.et_account_email)
    MyEditText et_account_email;

    @BindView(R.id.medt_input_psw)
    MyEditText medt_input_psw;

    @BindView(R.id.linear_login_other_login)
    LinearLayout linear_login_other_login;

    @BindView(R.id.iv_wechat_login)
    ImageView iv_wechat_login;

    @BindView(R.id.iv_facebook_login)
    ImageView iv_facebook_login;

    @BindView(R.id.iv_google_login)
    ImageView iv_google_login;

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;

    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * The code shown here never assigns this client, yet the Google button and otherLogout both
     * use it.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in activity. onActivityResult only handles a result whose
     * code matches this value.
     */
    private static final int RC_SIGN_IN = 2;

    /**
     * Set in initUI by casting the host activity, so this fragment must be hosted by a
     * SplashActivity. Toolbar changes, navigation and finishing the screen all go through this
     * reference.
     */
    private SplashActivity mSplashActivity;
    /**
     * 0 means phone mode and 1 means email mode. This value decides which account field is visible
     * and whether the email format is checked on login.
     */
    private int validateType;
    /**
     * isGoogleLogin tells onActivityResult that a Google sign-in is pending. isPhonePermission
     * records that the user already confirmed the phone-state hint dialog, so the next pass skips
     * that dialog.
     */
    private boolean isFacebookLogin, isGoogleLogin, isPhonePermission;
    private IWXAPI mWeixinAPI;

    @Override
    @NonNull
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // re-created fragment from failing here. The matching unregister happens in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @NonNull
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    protected void initUI() {
        mSplashActivity = (SplashActivity) getActivity();
        if (mSplashActivity != null) {
            mSplashActivity.setBackgroundColor(Color.TRANSPARENT);
        }
        // The agreement dialog must exist before startCountdown runs, because the countdown reads
        // the agree button that the dialog creates.
        if (UserManager.getInstance().getIsFirst()) {
            showUserAgreementDialog();
            startCountdown();
        }
        et_account_phone.setNextView(medt_input_psw);
        et_account_email.setNextView(medt_input_psw);
        et_account_phone.setFilter("0123456789");
        // Limits which characters can be typed into the email field, so the email-format check on
        // login only has to judge the structure of the address.
        et_account_email.setFilter("01233456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@");
        iv_wechat_login.setVisibility(View.VISIBLE);
        iv_facebook_login.setVisibility(View.GONE);
        iv_google_login.setVisibility(View.GONE);
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        // A saved account that contains "@" is treated as an email and puts the screen in email
        // mode. Any other saved account is written into the phone field.
        String account = UserManager.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            if (account.contains("@")) {
                validateType = 1;
                et_account_email.setText(account);
            } else {
                et_account_phone.setText(account);
            }
        }
        Locale locale = Locale.getDefault();
        // Any locale other than zh-CN forces email mode and hides the phone tab. This happens
        // after the saved-account check, so the locale wins. For example, an en-US device with a
        // saved phone number still shows the email field.
        if (!"zh".equals(locale.getLanguage()) || !"CN".equals(locale.getCountry())) {
            validateType = 1;
            tv_title_left.setVisibility(View.GONE);
        }
        changeRegisterUI();
        // Creates the WeChat API object and registers the app id with it. Later, the WeChat button
        // only checks that WeChat is installed before sending an auth request through this object.
        mWeixinAPI = WXAPIFactory.createWXAPI(mSplashActivity, "WECHAT_APP_ID", true);
        mWeixinAPI.registerApp("WECHAT_APP_ID");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mSplashActivity.setToolbarLeftIcon(0);
            mSplashActivity.setToolbarTitle("");
            // isFirst only becomes false when the user taps agree. So if the dialog was closed by
            // tapping a policy link, it appears again when this fragment becomes visible. The
            // countdown is not restarted here; userAgreementTime decides whether the new agree
            // button starts out disabled.
            if (UserManager.getInstance().getIsFirst()) {
                showUserAgreementDialog();
            }
            mSplashActivity.setToolbarRightText(0, 0, false);
            // Only zh locales change the phone tab here: zh-CN shows it, and other zh regions hide
            // it. In all other languages it keeps the state set in initData.
            changePhoneVisible();
        }
    }

    @OnClick({R.id.tv_title_left, R.id.tv_title_right, R.id.mbtn_login, R.id.tv_login_skip, R.id.tv_login_register, R.id.tv_login_forget_psw, R.id.iv_wechat_login, R.id.iv_google_login})
    public void onClick(View v) {
        // Every click clears both third-party flags. Because of this, only the Google button
        // leaves isGoogleLogin set for onActivityResult.
        isFacebookLogin = false;
        isGoogleLogin = false;
        // Reads the account from whichever field is visible, which follows the current
        // validateType.
        String account = et_account_phone.getVisibility() == View.VISIBLE ? et_account_phone.getContent() : et_account_email.getContent();
        String psw = medt_input_psw.getContent();
        switch (v.getId()) {
            case R.id.tv_title_left:
                validateType = 0;
                changeRegisterUI();
                medt_input_psw.setText("");
                break;
            case R.id.tv_title_right:
                validateType = 1;
                changeRegisterUI();
                medt_input_psw.setText("");
                break;
            case R.id.mbtn_login:
                // An email must pass the format check only in email mode, while phone mode goes
                // straight to the password check. In both modes, a failed check shows a toast and
                // returns without calling the presenter.
                if (validateType != 0 && !Utils.checkEmail(account)) {
                    showShortToast(R.string.account_error);
                    return;
                } else if (!Utils.checkPassword(psw)) {
                    showShortToast(R.string.psw_error);
                    return;
                }
                getPresenter().login(account, psw);
                break;
            case R.id.tv_login_skip:
                // Skipping login takes two taps when permission is missing. On the first tap, a
                // hint dialog is shown, and confirming it sets isPhonePermission and calls this
                // handler again with the same view. On that second pass, the dialog is skipped and
                // the system permission request is made.
                if (!isPhonePermission && !PermissionsUtil.isPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                    String title = getString(R.string.dialog_location_permission_hint_title);
                    String message = getString(R.string.dialog_phone_state_permission_hint_message);
                    BaseDialog.secondLevelHintDialog(mSplashActivity,
                            title,
                            message,
                            getString(R.string.confirm),
                            (dialog, which) -> {
                                isPhonePermission = true;
                                onClick(v);
                            });
                    return;
                }
                if (!PermissionsUtil.isPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                    // skipLogin runs only if the permission is granted. Refusing it, or choosing
                    // never to ask again, leaves the user on this screen with no message.
                    PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                        @Override
                        public void onGranted() {
                            getPresenter().skipLogin(Utils.getDeviceId(getContext()));
                        }

                        @Override
                        public void onRefuse() {
                        }

                        @Override
                        public void onNoLongerAsk() {
                        }
                    }, Manifest.permission.READ_PHONE_STATE);
                    return;
                }
                // Reached when the permission is already held, and sends the device id to the
                // presenter.
                getPresenter().skipLogin(Utils.getDeviceId(getContext()));
                break;
            case R.id.tv_login_register:
                mSplashActivity.setToolbarRightText("", 0, false);
                readyGoAdd(mSplashActivity.getFragmentId(), this, new VerifyCodeFragment());
                break;
            case R.id.tv_login_forget_psw:
                Locale locale = Locale.getDefault();
                // Only zh-CN users get a popup to choose how to recover the password, and that
                // choice comes back through onJumpPage. All other locales go directly to recovery
                // by mail.
                if ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry())) {
                    PopupWindowDialog.showPswFindMode(mSplashActivity, et_account_phone, this);
                } else {
                    onJumpPage(FindPasswordFragment.TYPE_BY_MAIL);
                }
                break;
            case R.id.iv_wechat_login:
                // If WeChat is not installed, the tap does nothing. The login result arrives later
                // as a WXLoginEvent, not through this method.
                if (!mWeixinAPI.isWXAppInstalled()) {
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                mWeixinAPI.sendReq(req);
                break;
            case R.id.iv_google_login:
                isGoogleLogin = true;
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code, or arriving when no Google sign-in was started from
        // this screen, are ignored.
        if (isGoogleLogin) {
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled. Failure
                    // is only logged, with its status code, and the user stays on the login
                    // screen.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Logger.d("Google login success:" + account.getId());
                    // Signs the Google client out and clears the flags before the id goes to the
                    // presenter. This way a later activity result is not taken as another Google
                    // login.
                    otherLogout();
                    getPresenter().otherLogin(account.getId());
                } catch (ApiException e) {
                    Logger.w("Google login failed:" + e.getStatusCode());
                }
            }
        }
    }

    private Dialog mDialog;
    /**
     * Length of the agreement countdown in seconds. It is set to 0 once the countdown ends, so any
     * later agreement dialog shows its agree button enabled at once.
     */
    private int userAgreementTime = 10;
    TextView tvAgree;
    private TextView tvContent;

    private void showUserAgreementDialog() {
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null);
        mDialog = new Dialog(getContext(), R.style.ConfirmDialog);
        tvContent = dialogView.findViewById(R.id.tv_content);
        String contentOne = getString(R.string.dialog_agreement_content_one);
        String contentTwo = getString(R.string.dialog_agreement_content_two);
        String contentWith = getString(R.string.dialog_agreement_content_with);
        String contentThree = getString(R.string.dialog_agreement_content_three);
        String contentFour = getString(R.string.dialog_agreement_content_four);
        String contentFive = getString(R.string.dialog_agreement_content_five);
        String contentSix = getString(R.string.dialog_agreement_content_six);
        String contentSeven = getString(R.string.dialog_agreement_content_seven);
        String contentEight = getString(R.string.dialog_agreement_content_eight);
        String contentNine = getString(R.string.dialog_agreement_content_nine);
        TextView tvDisAgree = dialogView.findViewById(R.id.tv_dialog_agreement_left);
        tvAgree = dialogView.findViewById(R.id.tv_dialog_agreement_right);
        // The two link spans below find their ranges by adding up string lengths in this same
        // order. Newlines are only inserted after contentFour, so they do not shift the span
        // offsets.
        String content = contentOne + contentTwo + contentWith + contentThree
                + contentFour + "\n" + contentFive + "\n" + contentSix + "\n" + contentSeven + "\n" + contentEight + "\n" + contentNine;
        Locale locale = Locale.getDefault();
        // Adds a sixth item to the text: simplified Chinese for zh-CN, traditional Chinese for
        // other zh regions, and English for everything else.
        if ("zh".equals(locale.getLanguage())) {
            if ("CN".equals(locale.getCountry())) {
                content += "\n6、HaFit中集成高德SDK在静默状态下或在后台运行时,收集设备IP、基站信息和基站位置来获取位置和天气信息。";
            } else {
                content += "\n6、HaFit中集成高德SDK在靜默狀態下或在後臺運行時，收集設備IP、基站資訊和基站位置來獲取位置和天氣資訊。";
            }
        } else {
            content += "\n6. HaFit integrates the Gaode SDK to collect device IP, base station information, " +
                    "and base station location to obtain location and weather information when running silently or in the background.";
        }
        SpannableString spannable = new SpannableString(content);
        // Worked example: with contentOne of 5 chars, contentTwo of 6, contentWith of 1 and
        // contentThree of 4, the first span covers [5, 11) and the second covers [12, 16).
        int startIndexOne = contentOne.length();
        int endIndexOne = startIndexOne + contentTwo.length();
        spannable.setSpan(new MyClickableSpan(1), startIndexOne, endIndexOne, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int startIndexTwo = endIndexOne + contentWith.length();
        int endIndexTwo = startIndexTwo + contentThree.length();
        spannable.setSpan(new MyClickableSpan(2), startIndexTwo, endIndexTwo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick
        // methods.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDisAgree.setOnClickListener(view -> {
            mDialog.dismiss();
            // Disagreeing closes the whole host activity, so the app cannot be used without
            // agreeing.
            mSplashActivity.finish();
        });
        tvAgree.setOnClickListener(view -> {
            // Agreeing clears the first-run flag, so the dialog is not shown again. Only at this
            // point is the Gaode map SDK started through the application.
            UserManager.getInstance().setIsFirst(false);
            HaiFitApplication.getAppInstance().initGaodeMap();
            mDialog.dismiss();
        });

        if (userAgreementTime != 0) {
            tvAgree.setEnabled(false);
        }
        // The dialog cannot be closed by tapping outside it or by pressing back. It only closes
        // through the two buttons or a policy link.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(dialogView);
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    private void startCountdown() {
        // Keeps the agree label without a number, so each tick can add the remaining seconds to it
        // and the last tick can put the plain label back.
        final String rightContent = tvAgree.getText().toString();
        Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                int second = aLong.intValue();
                // interval emits 0, 1, 2… with the first value after one second. So the label
                // reads (10) at one second, and the button is enabled at eleven seconds, when
                // secondsLeft reaches 0.
                int secondsLeft = userAgreementTime - second;
                // mDialog and tvAgree are fields, so each tick updates whichever dialog is
                // current. A dialog re-shown during the countdown therefore still gets the
                // countdown and is enabled when it ends.
                if (mDialog != null && mDialog.isShowing()) {
                    tvAgree.setText(MessageFormat.format("{0}({1})", rightContent, secondsLeft));
                }
                if (secondsLeft == 0) {
                    userAgreementTime = 0;
                    if (mDialog != null && mDialog.isShowing()) {
                        tvAgree.setText(rightContent);
                        tvAgree.setEnabled(true);
                    }
                    // Stops the interval once it reaches zero. Without this, the ticks would go on
                    // with negative counts.
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Link span for the agreement text. A type of 1 opens the service agreement, and any other
     * value opens the privacy policy.
     */
    private class MyClickableSpan extends ClickableSpan {
        private int type;

        MyClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_FF7A62));
            ds.setUnderlineText(false);
            // A highlight color of 0 is transparent, so tapping a link leaves no colored highlight
            // behind.
            tvContent.setHighlightColor(0);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Closes the dialog before opening the page. isFirst stays true, so the dialog returns
            // when this fragment is shown again.
            mDialog.dismiss();
            mSplashActivity.setToolbarRightText("", 0, false);
            String language = "en";
            String[] supportLanguage = {"ar", "cs", "de", "el", "es", "fa", "fil", "fr", "hi",
                    "in", "it", "iw", "ja", "ko", "ms", "nl", "pl", "pt", "ru", "sk", "th", "tr", "uk", "vi"};
            Locale locale = Locale.getDefault();
            // Picks the language suffix of the page. zh-CN gives zh-rCN, other zh regions give
            // zh-rTW, any listed language code is used as is, and anything else falls back to en.
            // For example, a German device opens service_de.html, and a Swedish device opens
            // service_en.html.
            if ("zh".equals(locale.getLanguage())) {
                if ("CN".equals(locale.getCountry())) {
                    language = "zh-rCN";
                } else {
                    language = "zh-rTW";
                }
            } else {
                List<String> stringList = Arrays.asList(supportLanguage);
                if (stringList.contains(locale.getLanguage())) {
                    language = locale.getLanguage();
                }
            }
            if (type == 1) {
                UserAgreementFragment userAgreementFragment = new UserAgreementFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", HaiFitApplication.getBaseUrl() + "appAgreement/hafit/service_" + language + ".html");
                userAgreementFragment.setArguments(bundle);
                readyGoAdd(mSplashActivity.getFragmentId(), LoginFragment.this, userAgreementFragment);
            } else {
                UserAgreementFragment userAgreementFragment = new UserAgreementFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", HaiFitApplication.getBaseUrl() + "appAgreement/hafit/privacy_" + language + ".html");
                userAgreementFragment.setArguments(bundle);
                readyGoAdd(mSplashActivity.getFragmentId(), LoginFragment.this, userAgreementFragment);
            }
        }
    }

    @OnCheckedChanged(R.id.cb_login_pwd_visible)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the box is checked, the password is shown as plain text. When it is unchecked, the
        // password is masked.
        medt_input_psw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @Override
    public void jumpHomePage() {
        Bundle parameter = new Bundle();
        // Tells MainActivity that it was opened straight after a login.
        parameter.putBoolean("is_login", true);
        mSplashActivity.readyGoThenKill(MainActivity.class, parameter);
    }

    @Override
    public void jumpPersonalPage() {
        mSplashActivity.setToolbarRightText("", 0, false);
        PersonInfoFragment fragment = new PersonInfoFragment();
        readyGoAdd(mSplashActivity.getFragmentId(), this, fragment);
    }

    @Override
    public void onJumpPage(int validateType) {
        mSplashActivity.setToolbarRightText("", 0, false);
        FindPasswordFragment fragment = new FindPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("validate_type", validateType);
        fragment.setArguments(bundle);
        readyGoAdd(mSplashActivity.getFragmentId(), this, fragment);
    }

    @Override
    public void otherLogout() {
        // The Google client is only signed out when a Google login is in progress, and both flags
        // are always cleared.
        if (isGoogleLogin) {
            mGoogleSignInClient.signOut();
        }
        isFacebookLogin = false;
        isGoogleLogin = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WXLoginEvent event) {
        // Only a successful WeChat result reaches the presenter, which gets the openId in the same
        // way a Google login passes its account id. Failures are ignored without any message.
        if (event.isSuccess()) {
            getPresenter().otherLogin(event.getOpenId());
        }
    }

    private void changeRegisterUI() {
        // The selected tab gets 24sp text in the darker color, and the other tab gets 14sp text in
        // grey. Only the account field for the selected mode is visible.
        boolean isCheckLeft = validateType == 0;

        tv_title_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, isCheckLeft ? 24 : 14);
        tv_title_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, isCheckLeft ? 14 : 24);

        tv_title_left.setTextColor(isCheckLeft ? getResources().getColor(R.color.color_464C5B) : getResources().getColor(R.color.color_9B9B9B));
        tv_title_right.setTextColor(isCheckLeft ? getResources().getColor(R.color.color_9B9B9B) : getResources().getColor(R.color.color_464C5B));

        et_account_phone.setVisibility(isCheckLeft ? View.VISIBLE : View.GONE);
        et_account_email.setVisibility(isCheckLeft ? View.GONE : View.VISIBLE);
        // Links the login button to the account field for the current mode together with the
        // password field, so the button follows the fields that are actually visible.
        mbtn_login.addEditTextListener(isCheckLeft ? et_account_phone : et_account_email, medt_input_psw);
    }

    private void changePhoneVisible() {
        Locale locale = Locale.getDefault();
        if ("zh".equals(locale.getLanguage())) {
            if ("CN".equals(locale.getCountry())) {
                tv_title_left.setVisibility(View.VISIBLE);
            } else {
                tv_title_left.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters in onDetach rather than onDestroy, to pair with the guarded registration in
        // onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
