/*
 * Implements the MVP view for subclasses. The presenter reports results through
 * onApiRequestSuccess and onApiRequestFail, and both only close the loading dialog. One dialog is
 * built lazily and reused by every showLoading call. Toasts go through the application's shared
 * ToastHelper, and onDestroy closes the presenter and unbinds the views.
 */
package com.braviza.haifit.ui.base.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.R;
import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.base.presenter.BasePresenter;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

/**
 * Activity base: layout + ButterKnife, presenter, loading dialog, toasts, fragment navigation.
 * onCreate runs setContentView(getLayoutId()), bind, initPresenter(), initUI(), initData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseContract.IBaseView {
    /**
     * Set in onCreate before initUI() and initData(), so both can use getPresenter(); a null from
     * initPresenter() is allowed because onDestroy checks for it.
     */
    private P mPresenter;
    private Unbinder mUnbinder;
    /**
     * Built on the first showLoading call and then only shown or dismissed, never rebuilt.
     */
    private Dialog mLoadingDialog;

    @NonNull
    protected abstract String getActivityName();

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected void initUI() {
    }

    protected void initData() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(getActivityName() + "---onCreate");
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        initUI();
        initData();
    }

    /**
     * Dark status bar icons on a light background when true.
     */
    public void setStatusBarColor(boolean isDarkIcon) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so on older systems the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Only the light-status-bar bit is changed, so system UI flags set elsewhere are kept.
            int flags = decorView.getSystemUiVisibility();
            if (isDarkIcon) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    public void readyGo(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Calling finish() after startActivity removes this activity from the task, so back does not
     * return to it.
     */
    public void readyGoThenKill(Class<?> target, Bundle extras) {
        readyGo(target, extras);
        finish();
    }

    /**
     * Hides the current fragment and adds the new one on the back stack (back shows the old one
     * again, which then gets onHiddenChanged(false)).
     */
    public void readyGoAdd(@IdRes int layoutId, BaseFragment fragment, BaseFragment addFragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.hide(fragment);
        }
        transaction.add(layoutId, addFragment, tag);
        transaction.addToBackStack(tag);
        // commitAllowingStateLoss runs the transaction even after onSaveInstanceState instead of
        // throwing. The change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces the container's fragment; a non-null tag puts the change on the back stack.
     */
    public void readyGoReplace(@IdRes int layoutId, BaseFragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layoutId, fragment, tag);
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes removeFragment and hides lastFragment in one back-stack entry with the add. Popping
     * that entry reverses all three steps: it re-adds removeFragment and shows lastFragment again.
     */
    public void readyGoRemoveAndAdd(@IdRes int layoutId, BaseFragment removeFragment, BaseFragment lastFragment, BaseFragment addFragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (removeFragment != null) {
            transaction.remove(removeFragment);
        }
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        transaction.add(layoutId, addFragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showLoading(String message) {
        // Once finish() has been called, a late request cannot open a dialog on the closing
        // screen.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.ConfirmDialog);
            mLoadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_loading, null));
            // Back or an outside touch cannot close the dialog; only dismissLoading() does.
            mLoadingDialog.setCancelable(false);
        }
        TextView tvMessage = mLoadingDialog.findViewById(R.id.tv_loading_message);
        tvMessage.setText(message);
        // A null or empty message hides the text view, so showLoading("") shows the dialog without
        // text.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showLoading(@StringRes int messageId) {
        showLoading(getString(messageId));
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @Override
    public void showShortToast(String text) {
        HaiFitApplication.getAppInstance().getToastHelper().showShortToast(text);
    }

    @Override
    public void showShortToast(@StringRes int resId) {
        showShortToast(getString(resId));
    }

    @Override
    public void showLongToast(String text) {
        HaiFitApplication.getAppInstance().getToastHelper().showLongToast(text);
    }

    @Override
    public void showLongToast(@StringRes int resId) {
        showLongToast(getString(resId));
    }

    @Override
    public void onApiRequestSuccess() {
        dismissLoading();
    }

    /**
     * errorCode and showToast are unused here, so any handling of them has to come from an
     * override.
     */
    @Override
    public void onApiRequestFail(int errorCode, boolean showToast) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.v(getActivityName() + "---onDestroy");
        // Dismissing before the window goes away keeps a showing dialog from leaking its window.
        dismissLoading();
        if (mPresenter != null) {
            // close() clears the presenter's and the model's subscriptions and unregisters the
            // model from EventBus, so no result reaches the destroyed view.
            mPresenter.close();
        }
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and that one is left
        // alone.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }
}
