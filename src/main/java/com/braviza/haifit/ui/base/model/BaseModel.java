/*
 * Each model is registered with EventBus from construction until close(). A RetrofitEvent makes it
 * replace baseApi with one built from the application's current Retrofit, so later requests use
 * the new instance. Subclasses build request bodies with getBody and keep their subscriptions in
 * the manager that close() clears.
 */
package com.braviza.haifit.ui.base.model;

import com.braviza.haifit.api.BaseApi;
import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.eventbus.RetrofitEvent;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Model base: the REST api (made again from each rebuilt Retrofit while the model is open), the
 * database session and the model's request subscriptions.
 */
public class BaseModel<P extends BaseContract.IBasePresenter> {
    /**
     * The JSON content type with UTF-8 for every body that getBody builds.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected BaseApi baseApi;
    protected DaoSession daoSession;
    private final P mPresenter;
    /**
     * clear() disposes the held subscriptions but leaves the container usable for new ones, unlike
     * dispose().
     */
    private final CompositeDisposable mSubscriptionManager = new CompositeDisposable();

    public BaseModel(P presenter) {
        mPresenter = presenter;
        baseApi = HaiFitApplication.getAppInstance().getRetrofit().create(BaseApi.class);
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onRetrofitEvent(RetrofitEvent event) {
        baseApi = HaiFitApplication.getAppInstance().getRetrofit().create(BaseApi.class);
    }

    public P getPresenter() {
        return mPresenter;
    }

    public CompositeDisposable getSubscriptionManager() {
        return mSubscriptionManager;
    }

    protected RequestBody getBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * Until this is called, EventBus keeps the model registered, so it still reacts to
     * RetrofitEvent.
     */
    public void close() {
        mSubscriptionManager.clear();
        EventBus.getDefault().unregister(this);
    }
}
