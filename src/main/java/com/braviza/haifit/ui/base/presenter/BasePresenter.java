package com.braviza.haifit.ui.base.presenter;

import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.base.model.BaseModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter base: holds the view, creates the model on first use and keeps the presenter's own
 * subscriptions (timers etc.); request failures go to the view, whose host activity handles them.
 */
public abstract class BasePresenter<V extends BaseContract.IBaseView, M extends BaseModel> implements BaseContract.IBasePresenter {
    private final V mView;
    private M mModel;
    private final CompositeDisposable mSubscriptionManager = new CompositeDisposable();

    public BasePresenter(V view) {
        mView = view;
    }

    protected abstract M initModel();

    public V getView() {
        return mView;
    }

    public M getModel() {
        if (mModel == null) {
            mModel = initModel();
        }
        return mModel;
    }

    public CompositeDisposable getSubscriptionManager() {
        return mSubscriptionManager;
    }

    /**
     * Stops the running requests and timers; the presenter stays usable.
     */
    public void cancelRequest() {
        mSubscriptionManager.clear();
        if (mModel != null) {
            mModel.getSubscriptionManager().clear();
        }
    }

    /**
     * Called when the screen goes away.
     */
    public void close() {
        mSubscriptionManager.clear();
        if (mModel != null) {
            mModel.close();
        }
    }

    @Override
    public void onRequestSuccess() {
        if (mView != null) {
            mView.onApiRequestSuccess();
        }
    }

    @Override
    public void onRequestFail(int code, boolean showToast) {
        if (mView != null) {
            mView.onApiRequestFail(code, showToast);
        }
    }
}
