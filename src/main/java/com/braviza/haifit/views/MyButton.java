/*
 * Keeps the button enabled only while every registered MyEditText has non-empty content. The check
 * runs again whenever one of them reports a text change.
 */
package com.braviza.haifit.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyButton extends AppCompatButton implements MyEditText.OnTextChangedListener {
    private List<MyEditText> listEditText;

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listEditText = new ArrayList<>();
    }

    /**
     * Replaces any earlier set and makes this button each field's listener. It then runs the check
     * once to set the starting state.
     */
    public void addEditTextListener(MyEditText... editTexts) {
        listEditText.clear();
        listEditText.addAll(Arrays.asList(editTexts));
        for (MyEditText editText : editTexts) {
            editText.setOnTextChangedListener(this);
        }
        onChanged(null);
    }

    @Override
    public void onChanged(MyEditText view) {
        for (MyEditText editText : listEditText) {
            if (editText.getContent().isEmpty()) {
                // A button that is not clickable is left as it is here. It is still enabled once
                // all fields have text.
                if (isClickable()) {
                    setEnabled(false);
                }
                return;
            }
        }
        // Reached only when no field is empty, including when no fields are registered.
        setEnabled(true);
    }
}
