/*
 * Builds, shows and returns centered dialogs with one input field, laid out by dialog_edit.
 * createDialog wires the title and both buttons, and each public method then sets up the EditText,
 * fills in its starting text and calls show. On confirm the text is trimmed and empty input is
 * ignored. Otherwise the dialog is closed when closeOnConfirm is set, and the text goes to the
 * listener. Only outside touches are blocked, so the back key still closes the dialog, and then
 * onCancel is not called.
 */
package com.braviza.haifit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.braviza.haifit.R;

/**
 * Centered dialogs with one input line (layout dialog_edit); each method shows the dialog and
 * returns it.
 */
public class EditDialog {

    /**
     * onConfirm receives the dialog so that a caller whose dialog stays open can close it after
     * saving.
     */
    public interface OnEditDialogListener {
        void onConfirm(Dialog dialog, String content);

        void onCancel();
    }

    /**
     * Text of an SMS quick reply, at most maxLength characters. The caller closes the dialog in
     * onConfirm.
     */
    public static Dialog showUpdateSMSFastReplyDialog(Activity activity, int maxLength, String content,
                                                      OnEditDialogListener listener) {
        Dialog dialog = createDialog(activity, R.string.sms_fast_reply_edit_title, listener, false);
        EditText editText = dialog.findViewById(R.id.et_dialog_edit);
        // Replaces any filters on the field, so only the length limit applies.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setText(content);
        dialog.show();
        return dialog;
    }

    /**
     * Emergency (SOS) phone number; the dialog closes itself on confirm.
     */
    public static Dialog showSOSContactsDialog(Activity activity, String currentNumber, OnEditDialogListener listener) {
        Dialog dialog = createDialog(activity, R.string.emergency_contacts_edit_title, listener, true);
        EditText editText = dialog.findViewById(R.id.et_dialog_edit);
        // Switches to the phone keypad; the confirmed text is still only trimmed, not otherwise
        // checked.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setText(currentNumber);
        dialog.show();
        return dialog;
    }

    /**
     * closeOnConfirm decides whether confirm dismisses the dialog itself or leaves that to the
     * listener.
     */
    private static Dialog createDialog(Activity activity, @StringRes int title, OnEditDialogListener listener, boolean closeOnConfirm) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit, null);
        Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_edit_title);
        tvTitle.setText(title);
        EditText editText = view.findViewById(R.id.et_dialog_edit);
        view.findViewById(R.id.tv_dialog_edit_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.tv_dialog_edit_confirm).setOnClickListener(v -> {
            // Trimming means "  Hi " is passed on as "Hi", and input of only spaces counts as
            // empty.
            String text = editText.getText().toString().trim();
            // nothing typed: nothing to save
            if (text.isEmpty()) {
                return;
            }
            if (closeOnConfirm) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onConfirm(dialog, text);
            }
        });
        return dialog;
    }
}
