/*
 * Each non-empty message is queued on the given handler, and the posted task cancels the previous
 * toast before making the new one, so mToast is only read and written inside posted tasks.
 */
package com.braviza.haifit.ui.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts on the UI thread from any thread; a new toast replaces the one still showing.
 */
public class ToastHelper {
    private final Context mContext;
    private final Handler mUiHandler;
    private Toast mToast;

    public ToastHelper(Context context, Handler uiHandler) {
        // The application context outlives any one screen, so a queued toast does not hold a
        // closed activity.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mUiHandler = uiHandler;
    }

    public void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(String text, int duration) {
        // Null or empty text neither shows a toast nor cancels one already showing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mUiHandler.post(() -> {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(mContext, text, duration);
            mToast.show();
        });
    }
}
