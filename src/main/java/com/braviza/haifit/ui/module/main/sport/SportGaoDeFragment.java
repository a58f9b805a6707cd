package com.braviza.haifit.ui.module.main.sport;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.braviza.haifit.R;

import java.util.Locale;

/**
 * Sport tab page on the AMap location service: without a map view it shows where the phone was
 * located (place name, else coordinates).
 */
public class SportGaoDeFragment extends SportFragment {

    @Override
    public void initMapAfterObtainLocationPermission() {
        if (mTvSportLocation != null && TextUtils.isEmpty(mTvSportLocation.getText())) {
            mTvSportLocation.setText(R.string.sport_locating);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mTvSportLocation != null) {
            String place = !TextUtils.isEmpty(aMapLocation.getDistrict()) ? aMapLocation.getDistrict() : aMapLocation.getCity();
            if (TextUtils.isEmpty(place)) {
                place = String.format(Locale.US, "%.5f, %.5f", aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
            mTvSportLocation.setText(place);
        }
        super.onLocationChanged(aMapLocation);
    }
}
