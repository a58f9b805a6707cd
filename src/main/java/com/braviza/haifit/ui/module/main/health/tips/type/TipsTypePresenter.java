/*
 * Turns view requests into model requests that carry the phone's default language code, and turns
 * model results into view updates. A null result is shown as an empty list. Once categories
 * arrive, the first category's tips are requested at once, so the content list fills without a
 * tap.
 */
package com.braviza.haifit.ui.module.main.health.tips.type;

import com.braviza.haifit.entity.health.tips.TipsContent;
import com.braviza.haifit.entity.health.tips.TipsType;
import com.braviza.haifit.ui.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the tip categories in the phone's language, then the tips of the first one; a tapped
 * category loads its tips.
 */
public class TipsTypePresenter extends BasePresenter<TipsTypeContract.ITipsTypeView, TipsTypeModel>
        implements TipsTypeContract.ITipsTypePresenter {

    TipsTypePresenter(TipsTypeContract.ITipsTypeView view) {
        super(view);
    }

    @Override
    protected TipsTypeModel initModel() {
        return new TipsTypeModel(this);
    }

    void getTipsType() {
        getModel().getTipsTypeList(Locale.getDefault().getLanguage());
    }

    void getTipsContent(int typeId) {
        getModel().getTipsContentList(Locale.getDefault().getLanguage(), typeId);
    }

    @Override
    public void onTipsTypeResult(List<TipsType> list) {
        // Null becomes an empty list, so neither the view nor the isEmpty check below receives
        // null.
        list = list == null ? new ArrayList<>() : list;
        getView().showTipsType(list);
        // With no categories, no content request is made and the content list is left unchanged.
        if (!list.isEmpty()) {
            getTipsContent(list.get(0).getId());
        }
    }

    @Override
    public void onTipsContentResult(List<TipsContent> list) {
        getView().showTipsContent(list == null ? new ArrayList<>() : list);
    }
}
