/*
 * Shows two lists, categories and tips, both fed by the presenter. initLayout builds both adapters
 * before initUI attaches the click listener to the category adapter. initData starts the category
 * load, and results arrive through showTipsType and showTipsContent, each replacing its list.
 * Tapping a category asks the presenter for that category's tips by id, and onDestroy closes the
 * presenter before the base cleanup.
 */
package com.braviza.haifit.ui.module.main.health.tips.type;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braviza.haifit.R;
import com.braviza.haifit.entity.health.tips.TipsContent;
import com.braviza.haifit.entity.health.tips.TipsType;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;

import java.util.List;

/**
 * Health tips: the categories on top, the tips (title and text) of the chosen category below.
 */
public class TipsTypeFragment extends BaseImmersiveFragment<TipsTypePresenter> implements TipsTypeContract.ITipsTypeView {

    /**
     * Both adapters bind into the same item layout; the category rows fill only the label view.
     */
    private BaseQuickAdapter<TipsType, BaseViewHolder> mTypeAdapter;
    private BaseQuickAdapter<TipsContent, BaseViewHolder> mContentAdapter;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tips_type, container, false);
        mTypeAdapter = new BaseQuickAdapter<TipsType, BaseViewHolder>(R.layout.item_health_detail) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, TipsType item) {
                holder.setText(R.id.tv_item_health_label, item.getName());
            }
        };
        mContentAdapter = new BaseQuickAdapter<TipsContent, BaseViewHolder>(R.layout.item_health_detail) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, TipsContent item) {
                holder.setText(R.id.tv_item_health_label, item.getTitle());
                holder.setText(R.id.tv_item_health_value, item.getContent());
            }
        };
        RecyclerView rvType = view.findViewById(R.id.rv_tips_type);
        rvType.setLayoutManager(new LinearLayoutManager(container.getContext()));
        rvType.setAdapter(mTypeAdapter);
        RecyclerView rvContent = view.findViewById(R.id.rv_tips_content);
        rvContent.setLayoutManager(new LinearLayoutManager(container.getContext()));
        rvContent.setAdapter(mContentAdapter);
        return view;
    }

    @Override
    protected void initUI() {
        if (getImmersiveActivity() != null) {
            getImmersiveActivity().setToolbarTitle(R.string.health_tips);
        }
        // The category is read from the adapter at the tapped position, so the id comes from the
        // list shown at the moment of the tap.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) ->
                getPresenter().getTipsContent(mTypeAdapter.getItem(position).getId()));
    }

    @Override
    protected TipsTypePresenter initPresenter() {
        return new TipsTypePresenter(this);
    }

    @Override
    protected void initData() {
        getPresenter().getTipsType();
    }

    @Override
    public void showTipsType(List<TipsType> list) {
        // setList replaces the adapter's data instead of appending to it.
        mTypeAdapter.setList(list);
    }

    @Override
    public void showTipsContent(List<TipsContent> list) {
        // Each category tap replaces the previous category's tips.
        mContentAdapter.setList(list);
    }

    @Override
    public void onDestroy() {
        // BaseFragment leaves its presenter open: stop the requests.
        getPresenter().close();
        // Runs after the close, so the presenter is closed while the fragment can still reach it.
        super.onDestroy();
    }
}
