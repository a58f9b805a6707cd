/*
 * Contract for the register page. The model logs in, sends verification codes, and registers by
 * phone or e-mail. The presenter learns whether the code was sent and whether registering
 * succeeded. The view drives the get-code button's countdown, resend and restored states, and
 * finishes on success.
 */
package com.braviza.haifit.ui.module.account.verify;

import com.braviza.haifit.ui.base.contract.BaseContract;

public interface VerifyCodeContract {
    interface IVerifyCodeView extends BaseContract.IBaseView {
        // 倒计时结束, 可重新获取
        void showResendVerifyCode();

        void showCountDownTime(int second);

        // 倒计时中断, 恢复获取按钮
        void showVerifyView();

        // 验证码已发送
        void validateCodeSuccess();

        // 注册并登录成功
        void bindSuccess();
    }

    interface IVerifyCodePresenter extends BaseContract.IBasePresenter {
        void getValidateCodeSuccess(int accountType);

        void getValidateCodeFailed();

        void onBindSuccessResult();
    }

    interface IVerifyCodeModel {
        void login(String account, String password);

        void bindOrRegisterPhone(String appDeviceId, String area, String areaCode, String code, String password, String phone);

        void bindOrRegisterEmail(String appDeviceId, String code, String email, String password);

        /**
         * type is the purpose of the code; the register page passes 1.
         */
        void getValidateCode(String account, int accountType, String areaCode, int type);
    }
}
