/*
 * Builds, shows and returns modal dialogs that share the dialog_base layout, with a title, a
 * message and a confirm and a cancel button. createDialog inflates the layout and fills the text,
 * and getButton looks up one of the two buttons. Each public method then sets the button texts and
 * listeners and calls show. showPermissionsHintDialog and showDeviceUpdateDialog only pass
 * arguments to secondLevelConfirmDialog. showAppUpdateDialog wires its own buttons so that Update
 * can leave the dialog open.
 */
package com.braviza.haifit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.braviza.haifit.R;

/**
 * Centered two-button dialogs (layout dialog_base); each method shows the dialog and returns it.
 */
public class BaseDialog {

    /**
     * Callbacks of the update dialogs; no null check guards them, so callers must pass a listener.
     */
    public interface OnUpdateListener {
        void onCancel();

        void onUpdate();
    }

    /**
     * Makes the dialog non-cancelable and blocks outside touches, so the back key and taps outside
     * do nothing; only a button or the caller's own dismiss() closes it. The dialog is returned
     * unshown.
     */
    private static Dialog createDialog(Activity activity, String title, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_base, null);
        Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_base_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_base_message);
        tvTitle.setText(title);
        // A null or empty title hides the title view; the message view stays visible even when the
        // message is empty.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        return dialog;
    }

    /**
     * Finds the button through the dialog's content view, so this works only on a dialog from
     * createDialog, after setContentView has run.
     */
    private static TextView getButton(Dialog dialog, boolean isConfirm) {
        return dialog.findViewById(isConfirm ? R.id.tv_dialog_base_confirm : R.id.tv_dialog_base_cancel);
    }

    /**
     * One button; the dialog closes before the listener runs.
     */
    public static Dialog secondLevelHintDialog(Activity activity, String title, String message, String buttonText,
                                               DialogInterface.OnClickListener listener) {
        Dialog dialog = createDialog(activity, title, message);
        // Hides cancel, so confirm is the only way out of this non-cancelable dialog.
        getButton(dialog, false).setVisibility(View.GONE);
        TextView confirm = getButton(dialog, true);
        confirm.setText(buttonText);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Confirm and cancel; a null cancel listener only closes the dialog.
     */
    public static Dialog secondLevelConfirmDialog(Activity activity, String title, String message,
                                                  @StringRes int confirmText, @StringRes int cancelText,
                                                  DialogInterface.OnClickListener confirmListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        Dialog dialog = createDialog(activity, title, message);
        TextView confirm = getButton(dialog, true);
        TextView cancel = getButton(dialog, false);
        // Both texts are string resource ids that the TextView resolves.
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A permission was refused for good: explains it and offers the app's settings page.
     */
    public static Dialog showPermissionsHintDialog(Activity activity, String message) {
        // The package: URI points the system settings screen at this app's own details page, where
        // permissions can be granted. The null cancel listener means cancel only closes the
        // dialog.
        return secondLevelConfirmDialog(activity, activity.getString(R.string.dialog_permission_title), message,
                R.string.go_setting, R.string.cancel, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                }, null);
    }

    /**
     * Fills the version into the message format string. Both buttons close the dialog through
     * secondLevelConfirmDialog before the listener runs, and both lambdas call the listener with
     * no null check.
     */
    public static Dialog showDeviceUpdateDialog(Activity activity, String version, OnUpdateListener listener) {
        String message = activity.getString(R.string.dialog_device_update_message, version);
        return secondLevelConfirmDialog(activity, activity.getString(R.string.dialog_device_update_title), message,
                R.string.update, R.string.cancel, (dialog, which) -> listener.onUpdate(),
                (dialog, which) -> listener.onCancel());
    }

    /**
     * Update does not close the dialog (the listener decides); a forced update has no cancel.
     */
    public static Dialog showAppUpdateDialog(Activity activity, String version, String describe, boolean isForce,
                                             OnUpdateListener listener) {
        String title = activity.getString(R.string.dialog_app_update_title, version);
        Dialog dialog = createDialog(activity, title, describe);
        TextView confirm = getButton(dialog, true);
        TextView cancel = getButton(dialog, false);
        confirm.setText(R.string.update);
        cancel.setText(R.string.cancel);
        // With isForce true, cancel is hidden and the dialog ignores the back key, so Update is
        // the only button left.
        cancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        // Update does not dismiss, so the dialog stays up until the listener or the caller closes
        // it.
        confirm.setOnClickListener(v -> listener.onUpdate());
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        dialog.show();
        return dialog;
    }
}
