/*
 * Observer that sends each item to accept and registers its Disposable with the presenter or model
 * it was built with. Errors and completion are ignored.
 */
package com.braviza.haifit.api;

import com.braviza.haifit.ui.base.model.BaseModel;
import com.braviza.haifit.ui.base.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private BaseModel baseModel;
    private BasePresenter basePresenter;

    protected BaseObserver(BasePresenter presenter) {
        this.basePresenter = presenter;
    }

    protected BaseObserver(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Each constructor sets only one of the two fields, so at most one branch runs.
        if (basePresenter != null) {
            basePresenter.getSubscriptionManager().add(disposable);
        }
        if (baseModel != null) {
            baseModel.getSubscriptionManager().add(disposable);
        }
    }

    @Override
    public void onNext(T t) {
        accept(t);
    }

    /**
     * Errors are swallowed, so subclasses see nothing unless they override this.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {

    }

    /**
     * 处理成功的请求
     */
    public abstract void accept(T content);
}
