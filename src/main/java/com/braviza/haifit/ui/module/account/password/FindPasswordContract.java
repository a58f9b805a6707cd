/*
 * Contract for resetting a password. The presenter extends the register page's verify-code
 * presenter so that code requests reuse it, and adds a callback for the reset result. The view
 * shows the code button's countdown, restores the button, and shows reset success.
 */
package com.braviza.haifit.ui.module.account.password;

import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.module.account.verify.VerifyCodeContract;

public interface FindPasswordContract {
    interface IFindPasswordView extends BaseContract.IBaseView {
        void showCountDownTime(int second);

        // 倒计时结束或中断, 可重新获取
        void showVerifyView();

        void resetPasswordSuccess();
    }

    // 验证码部分沿用注册页的 VerifyCodeModel
    interface IFindPasswordPresenter extends VerifyCodeContract.IVerifyCodePresenter {
        void onResetPasswordResult();
    }

    interface IFindPasswordModel {
        // 用验证码重置密码, 成功后即登录
        void resetPassword(String account, String code, String password, int authType);
    }
}
