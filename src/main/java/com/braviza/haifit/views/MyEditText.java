/*
 * Extends the standard edit text with three behaviours set up by the constructor and setters. A
 * listener is called after each text change, a link to the next field drives the keyboard action,
 * and an optional character whitelist limits input. getContent gives callers the trimmed text.
 */
package com.braviza.haifit.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field that reports every text change, can keep only allowed characters and moves the
 * focus to the next field on the keyboard's next/done action.
 */
public class MyEditText extends AppCompatEditText {

    public interface OnTextChangedListener {
        void onChanged(MyEditText view);
    }

    private OnTextChangedListener mOnTextChangedListener;
    private MyEditText mNextView;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including changes made by setText, as long as a
                // listener is set.
                if (mOnTextChangedListener != null) {
                    mOnTextChangedListener.onChanged(MyEditText.this);
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            // Next and done are consumed only when a next field is set; any other action returns
            // false and gets the default handling.
            if (mNextView != null && (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE)) {
                mNextView.requestFocus();
                return true;
            }
            return false;
        });
    }

    public void setNextView(MyEditText nextView) {
        mNextView = nextView;
        // The keyboard shows a next key when another field follows and a done key on the last
        // field.
        setImeOptions(nextView == null ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Only characters contained in allowed can be typed or pasted.
     */
    public void setFilter(String allowed) {
        // This replaces any filters set earlier, such as a length limit from the layout.
        setFilters(new InputFilter[]{(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> {
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowed.indexOf(c) >= 0) {
                    builder.append(c);
                }
            }
            // Returning null keeps the input as it is; otherwise only the allowed characters are
            // inserted. With allowed "0123456789", a pasted "12a3" becomes "123".
            return builder.length() == end - start ? null : builder.toString();
        }});
    }

    /**
     * The trimmed text, never null.
     */
    @NonNull
    public String getContent() {
        Editable text = getText();
        return text == null ? "" : text.toString().trim();
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        // Only one listener is held: setting another replaces it, and null stops the reports.
        mOnTextChangedListener = listener;
    }
}
