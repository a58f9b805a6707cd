/*
 * Observer for API responses. Code 0 sends the data to saveResult. Any other code, and any stream
 * error, goes to errorCode, which reports to the presenter of the optional BaseModel. That model
 * also collects the subscription's Disposable.
 */
package com.braviza.haifit.api;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.ui.base.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiObserver<T> implements Observer<ResponseContent<T>> {

    private BaseModel baseModel = null;

    protected ApiObserver() {
    }

    protected ApiObserver(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (baseModel != null) {
            baseModel.getSubscriptionManager().add(disposable);
        }
    }

    @Override
    public void onNext(ResponseContent<T> content) {
        int code = content.getCode();
        if (code == 0) {
            saveResult(content.getData());
        } else {
            errorCode(code);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(e.getMessage());
        // Errors are matched by message text: exactly "Canceled" gives -2, and anything else,
        // including a null message, gives -1.
        if ("Canceled".equals(e.getMessage())) {
            errorCode(-2);// 请求被取消
        } else {
            errorCode(-1);// 请求发生异常
        }
    }

    /**
     * 处理错误码
     *
     * @param code 错误码
     */
    protected void errorCode(int code) {
        // Without a model the error is dropped, unless a subclass overrides this.
        if (baseModel != null) {
            baseModel.getPresenter().onRequestFail(code, true);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void saveResult(T t);
}
