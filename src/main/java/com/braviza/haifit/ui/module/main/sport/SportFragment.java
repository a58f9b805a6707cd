/*
 * Base of the sport tab, showing the selectable sport types in a three-column grid, an entry to
 * the sport settings, and a location text. The presenter delivers the type list and the location
 * fixes. Each fix is passed on to the hosting MainActivity. Subclasses supply the map handling
 * that follows the location permission, and may override onLocationChanged to show the place as
 * long as they call this version too.
 */
package com.braviza.haifit.ui.module.main.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.view.BaseActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.main.MainActivity;
import com.braviza.haifit.ui.module.main.sport.setting.SportSettingFragment;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Sport tab: the sport types the watch offers, the sport settings, and the phone's location,
 * which MainActivity passes on to the health page for the weather. The map part is left to the
 * subclass.
 */
public abstract class SportFragment extends BaseImmersiveFragment<SportPresenter> implements SportContract.ISportView,
        OnItemClickListener {

    /**
     * The list is filled from the string array first, then replaced in initData by the presenter's
     * list.
     */
    @BindView(R.id.rv_sport_type)
    RecyclerView mRvSportType;
    @BindView(R.id.tv_sport_location)
    protected TextView mTvSportLocation;

    private SportTypeAdapter mAdapter;

    @NonNull
    @Override
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sport, container, false);
    }

    @Override
    protected void initUI() {
        // The adapter is created here because initData calls setNewInstance on it and needs it to
        // exist.
        mAdapter = new SportTypeAdapter(R.layout.item_sport_type,
                Arrays.asList(getResources().getStringArray(R.array.SportType)));
        // Three columns, so nine sport types fill three rows.
        mRvSportType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvSportType.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected SportPresenter initPresenter() {
        return new SportPresenter(this);
    }

    @Override
    protected void initData() {
        mAdapter.setNewInstance(getPresenter().getSportType());
    }

    /**
     * Called by MainActivity once the location permissions are granted and GPS is on.
     */
    public abstract void initMapAfterObtainLocationPermission();

    public void startLocation() {
        getPresenter().startLocation();
    }

    /**
     * Subclasses that override this method call super, so the fix still reaches MainActivity.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is forwarded only when the host is MainActivity; under any other host it is
        // dropped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onLocationChanged(aMapLocation);
        }
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        // A tap only moves the selection marker; it opens nothing.
        mAdapter.setSelectPosition(position);
    }

    @OnClick(R.id.tv_sport_setting)
    public void onClick(View view) {
        // Opens SportActivity, which finishes at once unless the "fragment_name" value names
        // SportSettingFragment.
        Bundle bundle = new Bundle();
        bundle.putString("fragment_name", SportSettingFragment.class.getSimpleName());
        ((BaseActivity) requireActivity()).readyGo(SportActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stops the location client and its timeout
        getPresenter().close();
    }
}
