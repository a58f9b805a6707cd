/*
 * Mediates between the login screen and LoginModel. Each request method shows a loading dialog
 * before calling the model. The model later calls one of the result methods, which dismisses the
 * dialog and chooses the next screen. Guest-login outcomes route to the personal page when no
 * local user profile exists for the tourist id; otherwise they route to home.
 */
package com.braviza.haifit.ui.module.account.login;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView, LoginModel> implements LoginContract.ILoginPresenter {

    LoginPresenter(LoginContract.ILoginView viewInstance) {
        super(viewInstance);
    }

    @Override
    protected LoginModel initModel() {
        return new LoginModel(this);
    }

    /**
     * The loading dialog shown here is dismissed only by a result callback from the model.
     */
    void login(String account, String password) {
        getView().showLoading(R.string.login_loading);
        getModel().login(account, password);
    }

    void skipLogin(String deviceId){
        getView().showLoading(R.string.login_loading);
        getModel().skipLogin(deviceId);
    }

    public void otherLogin(String deviceId){
        getView().showLoading(R.string.login_loading);
        getModel().otherLogin(deviceId);
    }

    @Override
    public void loginSuccessResult() {
        getView().dismissLoading();
        HaiFitApplication.getAppInstance().deleteAvatarImage();
        getView().jumpHomePage();
    }

    @Override
    public void skipLoginSuccessResult() {
        getView().dismissLoading();
        // If getUserInfo finds no profile for the tourist id, the guest must first fill in
        // personal data; otherwise the app goes straight home.
        if(getModel().getUserInfo(UserManager.getInstance().getTouristId()) == null){
            getView().jumpPersonalPage();
        }else {
            getView().jumpHomePage();
        }
    }

    @Override
    public void loginFailedResult() {
    }

    @Override
    public void skipLoginFailedResult() {
        // Failure uses the same routing as success, so a guest can continue offline with whatever
        // profile is stored locally.
        Logger.d("登录失败，进入游客离线模式");
        getView().dismissLoading();
        if(getModel().getUserInfo(UserManager.getInstance().getTouristId()) == null){
            getView().jumpPersonalPage();
        }else {
            getView().jumpHomePage();
        }
    }

    @Override
    public void otherLoginSuccessResult() {
        getView().dismissLoading();
        HaiFitApplication.getAppInstance().deleteAvatarImage();
        getView().jumpHomePage();
    }

    @Override
    public void otherLoginFailedResult() {
        // After dismissing the dialog, the view is told to log out of the third-party account.
        getView().dismissLoading();
        getView().otherLogout();
    }
}
