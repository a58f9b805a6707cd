package com.braviza.haifit.ui.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.braviza.haifit.R;
import com.braviza.haifit.manager.UserManager;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.base.view.BaseImmersiveActivity;
import com.braviza.haifit.ui.module.account.login.LoginFragment;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.ui.module.main.MainActivity;

/**
 * Launcher and target of every logout: a logged-in or tourist user goes on to MainActivity, anyone
 * else (and a forced logout) gets LoginFragment in the fragment container.
 */
public class SplashActivity extends BaseImmersiveActivity<BasePresenter> {

    private View mRootView;

    @NonNull
    @Override
    protected String getActivityName() {
        return SplashActivity.class.getSimpleName();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initUI() {
        super.initUI();
        mRootView = findViewById(R.id.ll_splash_root);
        setFragmentId(R.id.fl_splash_container);
        // The toolbar is shown only over the pages added on top of the login page.
        toolbar.setVisibility(View.GONE);
        FragmentManager manager = getSupportFragmentManager();
        manager.addOnBackStackChangedListener(() -> {
            if (manager.getBackStackEntryCount() == 0) {
                toolbar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        UserManager userManager = UserManager.getInstance();
        boolean isFirst = userManager.getIsFirst();
        // AMap needs the privacy consent again on every start once the agreement was accepted.
        if (!isFirst) {
            HaiFitApplication.getAppInstance().initGaodeMap();
        }
        Bundle extras = getIntent().getExtras();
        boolean isLogin = extras != null && extras.getBoolean("login");
        if (extras != null && extras.getBoolean("force_quit")) {
            showShortToast(R.string.toast_force_quit);
        }
        boolean hasSession = !TextUtils.isEmpty(userManager.getAccessToken()) || userManager.getIsSkipLogin();
        if (!isLogin && !isFirst && hasSession) {
            readyGoThenKill(MainActivity.class, null);
            return;
        }
        if (getSupportFragmentManager().findFragmentById(R.id.fl_splash_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_splash_container, new LoginFragment(), LoginFragment.class.getSimpleName())
                    .commitNow();
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        mRootView.setBackgroundColor(color);
    }
}
