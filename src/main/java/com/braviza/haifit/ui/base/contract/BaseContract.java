package com.braviza.haifit.ui.base.contract;

import androidx.annotation.StringRes;

/**
 * MVP base interfaces: every screen contract extends these.
 */
public interface BaseContract {

    interface IBaseView {
        void showLoading(String message);

        void showLoading(@StringRes int messageId);

        void dismissLoading();

        void showShortToast(String text);

        void showShortToast(@StringRes int resId);

        void showLongToast(String text);

        void showLongToast(@StringRes int resId);

        // 接口请求结果 (the host activity handles codes 501/502 and the error toast)
        void onApiRequestSuccess();

        void onApiRequestFail(int errorCode, boolean showToast);
    }

    interface IBasePresenter {
        void onRequestSuccess();

        void onRequestFail(int code, boolean showToast);
    }
}
