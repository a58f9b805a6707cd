/*
 * Builds a fragment's view and presenter in a fixed order and forwards UI requests to its host
 * activity. onCreateView runs initLayout, ButterKnife binding and initUI only when a container is
 * given. onActivityCreated then makes sure the presenter exists and calls initData. Navigation,
 * loading and toast calls cast the host to BaseActivity and are dropped while the fragment is
 * detached or the activity is finishing. readyGoResult launches activities through a launcher
 * registered in onCreate, with results delivered to onActivityResult.
 */
package com.braviza.haifit.ui.base.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.ui.base.contract.BaseContract;
import com.braviza.haifit.ui.base.presenter.BasePresenter;

/**
 * The host activity must be a BaseActivity: the delegating methods cast getActivity() and throw
 * ClassCastException for any other host.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseContract.IBaseView, ActivityResultCallback<ActivityResult> {
    private P mPresenter;
    /**
     * Set by subclasses; onDestroy dismisses it if it is still showing.
     */
    protected Dialog baseDialog;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.v(getFragmentName() + "---onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(getFragmentName() + "---onCreate");
        // Registration has to happen before the fragment is started, so it is done here rather
        // than at launch time; results arrive in onActivityResult(ActivityResult).
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    /**
     * 实例化Presenter
     */
    protected abstract P initPresenter();

    /**
     * Only called with a non-null container; the returned view is the one ButterKnife binds.
     */
    @NonNull
    protected abstract View initLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    protected abstract void initUI();

    protected abstract void initData();

    /**
     * Created lazily on the first call and cached; if initPresenter returns null, the next call
     * tries again.
     */
    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        return mPresenter;
    }

    @NonNull
    public abstract String getFragmentName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(getFragmentName() + "---onCreateView");
        View view = null;
        // Without a container no view is built, bound or set up, and null is returned.
        // onActivityCreated still calls initData, so initData must not rely on bound views.
        if (container != null) {
            view = initLayout(inflater, container);
            // Binding comes before initUI so ButterKnife-annotated fields are already set when
            // initUI runs.
            ButterKnife.bind(BaseFragment.this, view);
            initUI();
        }
        return view;
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.v(getFragmentName() + "---onActivityCreated");
        // a presenter that initUI or initLayout already made through getPresenter() stays
        getPresenter();
        // Runs after getPresenter(), so initData finds the presenter already cached.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.v(getFragmentName() + "----onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(getFragmentName() + "---onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.v(getFragmentName() + "---onHiddenChanged--->hidden:" + hidden);
    }

    //物理按键抬起
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false by default, leaving the key event unhandled; subclasses override it to
        // return true when they consume the event.
        return false;
    }

    //重写返回按钮
    public void onBackPressed() {
        // Delegates to the activity's own back handling; nothing happens when the fragment is
        // detached or the activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Fragment添加Fragment
     */
    public void readyGoAdd(@IdRes int layoutId, @NonNull BaseFragment fragment, @NonNull BaseFragment addFragment) {
        // The added fragment's simple class name becomes its tag.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.readyGoAdd(layoutId, fragment, addFragment, addFragment.getClass().getSimpleName());
        }
    }

    /**
     * Fragment替换Fragment
     */
    public void readyGoReplace(@IdRes int layoutId, @NonNull BaseFragment fragment) {
        // Passes true, so the fragment's simple class name is sent as the tag.
        readyGoReplace(layoutId, fragment, true);
    }

    public void readyGoReplace(@IdRes int layoutId, @NonNull BaseFragment fragment, boolean isAddToBackStack) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The tag stays null unless isAddToBackStack is set; BaseActivity.readyGoReplace
            // receives only this tag, not a separate flag.
            String tag = null;
            if (isAddToBackStack) {
                tag = fragment.getClass().getSimpleName();
            }
            activity.readyGoReplace(layoutId, fragment, tag);
        }
    }

    public void readyGoRemoveAndAdd(@IdRes int layoutId, BaseFragment removeFragment, BaseFragment lastFragment, @NonNull BaseFragment newFragment) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.readyGoRemoveAndAdd(layoutId, removeFragment, lastFragment, newFragment, newFragment.getClass().getSimpleName());
        }
    }

    protected void readyGoResult(Class target, Bundle bundle) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, target);
            intent.putExtras(bundle);
            // The result of the launched activity comes back to onActivityResult below.
            activityResultLauncher.launch(intent);
        }
    }

    @Override
    public void showLoading(String message) {
        // Every show, dismiss and toast method below follows this pattern: cast the host, skip
        // when it is detached or finishing, then forward.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showLoading(message);
        }
    }

    @Override
    public void showLoading(@StringRes int messageId) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            // The string id is resolved here, after the activity check, since getString needs an
            // attached fragment.
            activity.showLoading(getString(messageId));
        }
    }

    @Override
    public void dismissLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.dismissLoading();
        }
    }

    @Override
    public void showShortToast(String text) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showShortToast(text);
        }
    }

    @Override
    public void showShortToast(@StringRes int resId) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showShortToast(resId);
        }
    }

    @Override
    public void showLongToast(String text) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showLongToast(text);
        }
    }

    @Override
    public void showLongToast(@StringRes int resId) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showLongToast(resId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(getFragmentName() + "---onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.v(getFragmentName() + "---onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(getFragmentName() + "---onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still on screen is dismissed so it does not stay open after the fragment is
        // gone.
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
        Logger.v(getFragmentName() + "---onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.v(getFragmentName() + "---onDetach");
    }

    /**
     * Empty by default; subclasses override it to handle results from readyGoResult.
     */
    @Override
    public void onActivityResult(ActivityResult result) {

    }
}
