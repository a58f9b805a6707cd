/*
 * Base class for fragments inside a BaseImmersiveActivity. It gives default handlers for the
 * toolbar's left and right buttons and shows or hides the host's toolbar. It also forwards API
 * request results to the host activity while that activity is attached and not finishing.
 */
package com.braviza.haifit.ui.base.view;

import android.view.View;

import com.braviza.haifit.ui.base.presenter.BasePresenter;

/**
 * Fragment shown in a BaseImmersiveActivity: receives the toolbar clicks while visible and
 * hands request results to the host activity.
 */
public abstract class BaseImmersiveFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * Toolbar left (back) button: goes back by default.
     */
    public void onClickToolbarLeft(View view) {
        // By default the left toolbar button runs the fragment's back handling.
        onBackPressed();
    }

    /**
     * The right button does nothing unless a subclass overrides this.
     */
    public void onClickToolbarRight(View view) {
    }

    public void setToolbarVisibility(boolean isVisible) {
        BaseImmersiveActivity activity = getImmersiveActivity();
        // Does nothing when the fragment is hosted elsewhere, is detached, or the toolbar is not
        // bound.
        if (activity != null && activity.toolbar != null) {
            activity.toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected BaseImmersiveActivity getImmersiveActivity() {
        // getActivity() is null when the fragment is detached, so the instanceof test covers that
        // case too and the method returns null.
        if (getActivity() instanceof BaseImmersiveActivity) {
            return (BaseImmersiveActivity) getActivity();
        }
        return null;
    }

    @Override
    public void onApiRequestSuccess() {
        // The host must be a BaseActivity for this cast; results that reach a detached fragment or
        // a finishing host are dropped.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onApiRequestSuccess();
        }
    }

    @Override
    public void onApiRequestFail(int errorCode, boolean showToast) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.onApiRequestFail(errorCode, showToast);
        }
    }
}
