/*
 * Presenter for the password reset. It shows loading, runs a 180-second countdown for the code
 * button, and hands requests to FindPasswordModel, whose callbacks dismiss the loading and update
 * the view. The countdown is an RxJava interval observed on the main thread, and its Disposable is
 * kept so that a failed code request can stop it.
 */
package com.braviza.haifit.ui.module.account.password;

import com.braviza.haifit.R;
import com.braviza.haifit.api.BaseObserver;
import com.braviza.haifit.ui.base.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class FindPasswordPresenter extends BasePresenter<FindPasswordContract.IFindPasswordView, FindPasswordModel> implements FindPasswordContract.IFindPasswordPresenter {
    /**
     * Seconds before the code button can be used again.
     */
    private static final int COUNT_DOWN_TIME = 180;
    private Disposable countDownTimeDisposable;

    FindPasswordPresenter(FindPasswordContract.IFindPasswordView view) {
        super(view);
    }

    @Override
    protected FindPasswordModel initModel() {
        return new FindPasswordModel(this);
    }

    // accountType 1 手机 2 邮箱; authType = validate_type (9 短信, 10 邮件)
    void getVerifyCode(String account, int accountType, String areaCode, int authType) {
        getView().showLoading(R.string.get_code);
        // The countdown starts before the request, so the button counts down while the request is
        // pending; getValidateCodeFailed stops it.
        startCountDownTime();
        getModel().getValidateCode(account, accountType, areaCode, authType);
    }

    void resetPassword(String account, String code, String password, int authType) {
        getView().showLoading(R.string.loading);
        getModel().resetPassword(account, code, password, authType);
    }

    private void startCountDownTime() {
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownTimeDisposable = d;
                        super.onSubscribe(d);
                    }

                    @Override
                    public void accept(Long second) {
                        // interval emits 0 after the first second, so the label shows 180 at one
                        // second and 1 at 180 seconds. The emission of 180 gives left = 0, which
                        // disposes the interval and restores the button at about 181 seconds.
                        int left = COUNT_DOWN_TIME - second.intValue();
                        if (left <= 0) {
                            countDownTimeDisposable.dispose();
                            getView().showVerifyView();
                        } else {
                            getView().showCountDownTime(left);
                        }
                    }
                });
    }

    @Override
    public void getValidateCodeSuccess(int accountType) {
        getView().dismissLoading();
        // accountType 1 means an SMS was sent; any other value means a mail.
        getView().showShortToast(accountType == 1 ? R.string.verification_code_send : R.string.code_email_success);
    }

    @Override
    public void getValidateCodeFailed() {
        // Still null if the countdown was never subscribed.
        if (countDownTimeDisposable != null) {
            countDownTimeDisposable.dispose();
        }
        getView().showVerifyView();
    }

    /**
     * Left empty, because the reset flow has no bind step.
     */
    @Override
    public void onBindSuccessResult() {
    }

    @Override
    public void onResetPasswordResult() {
        getView().dismissLoading();
        getView().resetPasswordSuccess();
    }
}
