/*
 * Shows a user agreement page in a WebView. A URL passed in the fragment arguments is loaded as
 * given. Without one, the page is built from the app's base URL and a suffix chosen from the
 * device locale. initUI also sets the host activity's toolbar title.
 */
package com.braviza.haifit.ui.module.account.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.base.view.BaseImmersiveFragment;
import com.braviza.haifit.ui.module.account.SplashActivity;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

import java.util.Arrays;
import java.util.Locale;

public class UserAgreementFragment extends BaseImmersiveFragment {

    @BindView(R.id.wv_user_agreement)
    WebView wv_user_agreement;

    /**
     * Read in onAttach from the "url" argument; stays null when no arguments are given, which
     * selects the locale-based page.
     */
    private String url;

    @NonNull
    @Override
    public String getFragmentName() {
        return UserAgreementFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null){
            url = bundle.getString("url");
        }
    }

    @NonNull
    @Override
    protected View initLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_user_agreement, viewGroup, false);
    }

    @Override
    protected void initUI() {
        // The cast throws if the host activity is not a BaseImmersiveActivity.
        BaseImmersiveActivity activity = (BaseImmersiveActivity) getActivity();
        if(activity != null && !activity.isFinishing()){
            if(activity instanceof SplashActivity){
                setToolbarVisibility(true);
            }
            activity.setToolbarTitle(getString(R.string.user_agreement));
            activity.setToolbarTitleSize(R.dimen.dp_15);
        }
    }

    /**
     * The page has no presenter; it only loads a URL.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Suffix choice: zh with country CN gives "zh-rCN", any other zh country gives "zh-rTW", a
        // listed language such as "de" gives "service_de.html", and any other language falls back
        // to "en".
        if(TextUtils.isEmpty(url)){
            String endUrl = "en";
            String[] userAgreeList = new String[]{"ar","cs","de","el","es","fa","fil","fr","hi","in","it","iw","ja","ko","ms","nl","pl","pt","ru","sk","th","tr","uk","vi"};

            Locale loc = Locale.getDefault();
            if("zh".equals(loc.getLanguage())){
                if("CN".equals(loc.getCountry())){
                    endUrl = "zh-rCN";
                }else {
                    endUrl = "zh-rTW";
                }
            }else if(Arrays.asList(userAgreeList).contains(loc.getLanguage())){
                endUrl = loc.getLanguage();
            }
            wv_user_agreement.loadUrl(HaiFitApplication.getBaseUrl() + "appAgreement/hafit/service_" + endUrl + ".html");
        }else {
            wv_user_agreement.loadUrl(url);
        }
    }
}
