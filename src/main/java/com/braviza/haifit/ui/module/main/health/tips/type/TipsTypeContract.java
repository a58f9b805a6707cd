/*
 * Declares the tips screen's asynchronous round trip. The model's two request methods return
 * nothing; they deliver their lists to the presenter's result callbacks, which pass them on to the
 * view's two show methods. The content request needs a category id taken from a loaded category.
 */
package com.braviza.haifit.ui.module.main.health.tips.type;

import com.braviza.haifit.entity.health.tips.TipsContent;
import com.braviza.haifit.entity.health.tips.TipsType;
import com.braviza.haifit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * Contract of the health tips: the categories and the tips of one category, from the backend.
 */
public interface TipsTypeContract {

    interface ITipsTypeView extends BaseContract.IBaseView {
        void showTipsType(List<TipsType> list);

        void showTipsContent(List<TipsContent> list);
    }

    interface ITipsTypePresenter extends BaseContract.IBasePresenter {
        void onTipsTypeResult(List<TipsType> list);

        void onTipsContentResult(List<TipsContent> list);
    }

    interface ITipsTypeModel {
        void getTipsTypeList(String languageType);

        void getTipsContentList(String languageType, int typeId);
    }
}
