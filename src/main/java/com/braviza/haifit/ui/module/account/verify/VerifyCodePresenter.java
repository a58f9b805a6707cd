/*
 * Connects the verification view to VerifyCodeModel: it forwards login, bind and code requests to
 * the model, receives the model's results through the presenter callbacks, and runs the resend
 * countdown. The countdown is a one-second Rx interval whose Disposable is kept in a field, so
 * stopVerifyCode, a failed code request and close can each cancel it.
 */
package com.braviza.haifit.ui.module.account.verify;

import com.braviza.haifit.R;
import com.braviza.haifit.api.BaseObserver;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeContract.IVerifyCodeView, VerifyCodeModel> implements VerifyCodeContract.IVerifyCodePresenter {

    /**
     * Null until the first countdown subscribes; it is not reset to null after disposal.
     */
    private Disposable countDownTimeDisposable;
    private static final int COUNT_DOWN_TIME = 180;

    public VerifyCodePresenter(VerifyCodeContract.IVerifyCodeView view) {
        super(view);
    }

    @Override
    protected VerifyCodeModel initModel() {
        return new VerifyCodeModel(this);
    }


    void login(String account, String password) {
        getModel().login(account, password);
    }


    void bindPhone(String appDeviceId, String area, String areaCode, String code, String password, String phone) {
        getModel().bindOrRegisterPhone(appDeviceId, area, areaCode, code, password, phone);
    }

    void bindEmail(String appDeviceId, String code, String email, String password) {
        getModel().bindOrRegisterEmail(appDeviceId, code, email, password);
    }

    void getVerifyCode(String account, int accountType, String areaCode, int type) {
        // Loading is shown before the request; getValidateCodeSuccess dismisses it.
        getView().showLoading(R.string.get_code);
        getModel().getValidateCode(account, accountType, areaCode, type);
    }

    //启动倒计时
    public void startCountDownTime() {
        // interval emits 0, 1, 2… once per second, the first one second after subscribing, so the
        // view shows 180 down to 1 and at tick 180 the timer stops and the resend option appears.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is saved here so accept, stopVerifyCode and close can
                        // stop this timer.
                        countDownTimeDisposable = d;
                    }

                    @Override
                    public void accept(Long second) {
                        int elapsed = second.intValue();
                        if (elapsed == COUNT_DOWN_TIME) {
                            countDownTimeDisposable.dispose();
                            getView().showResendVerifyCode();
                        } else {
                            getView().showCountDownTime(COUNT_DOWN_TIME - elapsed);
                        }
                    }
                });
    }

    //中断倒计时
    void stopVerifyCode() {
        // The null check covers a stop before any countdown started; once a timer has existed,
        // later stops still call showVerifyView, and disposing again has no effect.
        if (countDownTimeDisposable != null) {
            countDownTimeDisposable.dispose();
            getView().showVerifyView();
        }
    }


    //检查手机号码格式
    boolean checkPhoneFormat(String areaCode, String phoneNumber) {
        // Only +86 numbers are checked by Utils.checkPhoneNumber; any other area code, such as +1,
        // passes unchecked.
        if (areaCode.equals("+86")) {
            return Utils.checkPhoneNumber(phoneNumber);
        }
        return true;
    }


    @Override
    public void getValidateCodeSuccess(int accountType) {
        // accountType 1 gets the short verification-sent toast; every other value gets the long
        // email-success toast.
        if (accountType == 1) {
            getView().showShortToast(R.string.verification_code_send);
        } else {
            getView().showLongToast(R.string.code_email_success);
        }
        getView().dismissLoading();
        getView().validateCodeSuccess();
    }

    @Override
    public void getValidateCodeFailed() {
        stopVerifyCode();
    }

    @Override
    public void onBindSuccessResult() {
        getView().dismissLoading();
        getView().bindSuccess();
    }

    @Override
    public void close() {
        // The timer is disposed too, so no tick reaches the view after close.
        super.close();
        if (countDownTimeDisposable != null) {
            countDownTimeDisposable.dispose();
        }
    }
}
