/*
 * Sends the two tips requests through baseApi with the current access token, the language code and
 * fixed paging. Each request is subscribed on a new thread and observed on the main thread. Each
 * ApiObserver is built with this model and hands its list to the presenter's matching callback.
 * Nothing is cached, so every call is a fresh request.
 */
package com.braviza.haifit.ui.module.main.health.tips.type;

import com.braviza.haifit.api.ApiObserver;
import com.braviza.haifit.entity.health.tips.TipsContent;
import com.braviza.haifit.entity.health.tips.TipsType;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reads the health tips from the backend (app/health-tips), first page only.
 */
public class TipsTypeModel extends BaseModel<TipsTypeContract.ITipsTypePresenter> implements TipsTypeContract.ITipsTypeModel {

    /**
     * Paging is fixed: every request asks for page 1 with a size of 50, so items past the first 50
     * are not fetched.
     */
    private static final String PAGE_NO = "1";
    private static final String PAGE_SIZE = "50";

    TipsTypeModel(TipsTypeContract.ITipsTypePresenter presenter) {
        super(presenter);
    }

    @Override
    public void getTipsTypeList(String languageType) {
        // The token is read at each call, so a changed token is used by the next request.
        baseApi.getTipsTypeList(UserManager.getInstance().getAccessToken(), languageType, PAGE_NO, PAGE_SIZE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<TipsType>>(this) {
                    @Override
                    protected void saveResult(List<TipsType> list) {
                        getPresenter().onTipsTypeResult(list);
                    }
                });
    }

    @Override
    public void getTipsContentList(String languageType, int typeId) {
        // The category id is passed after the paging values; only the contents of that category
        // are requested.
        baseApi.getTipsContentList(UserManager.getInstance().getAccessToken(), languageType, PAGE_NO, PAGE_SIZE, typeId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<TipsContent>>(this) {
                    @Override
                    protected void saveResult(List<TipsContent> list) {
                        getPresenter().onTipsContentResult(list);
                    }
                });
    }
}
