/*
 * Declares the view, presenter and model roles of the login screen. The model runs
 * account-password, tourist (device id) and third-party logins. The presenter has a success and a
 * failed callback for each kind, and the view offers the moves that follow: home page, profile
 * page, or signing out of the third-party account.
 */
package com.braviza.haifit.ui.module.account.login;

import com.braviza.haifit.ui.base.contract.BaseContract;

public interface LoginContract {
    interface ILoginView extends BaseContract.IBaseView {
        // 进入首页
        void jumpHomePage();

        // 进入个人资料页
        void jumpPersonalPage();

        // 第三方登录失败后退出第三方账号
        void otherLogout();
    }

    interface ILoginPresenter extends BaseContract.IBasePresenter {
        void loginSuccessResult();

        void skipLoginSuccessResult();

        void loginFailedResult();

        void skipLoginFailedResult();

        void otherLoginSuccessResult();

        void otherLoginFailedResult();
    }

    interface ILoginModel {
        // 账号密码登录
        void login(String account, String password);

        // 游客登录
        void skipLogin(String deviceId);

        // 第三方登录 (openId 作为设备号)
        void otherLogin(String deviceId);
    }
}
