/*
 * Builds a settings-style row from the left_right_text_view layout: a left label, a right text
 * with hint, an optional right image and an optional Switch. initView inflates the layout and
 * copies the LeftRightTextView XML attributes onto those children once, at construction. After
 * that, the public setters and getters act directly on the same child views. Taps on the Switch
 * are forwarded, with its checked state, to the ChangeSwitchState callback if one is set.
 */
package com.braviza.haifit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.braviza.haifit.R;

public class LeftRightTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Values of the left_gravity and right_gravity attributes. LEFT maps to START, and any other
     * value, RIGHT included, maps to END.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView imgRight;
    private Switch btnRight;
    /**
     * Fallback for every text and hint color attribute that the XML leaves out.
     */
    private int defaultColor = Color.BLACK;
    /**
     * Null until setChangeSwitchState is called, and onClick does nothing while it is null.
     */
    private ChangeSwitchState changeSwitchState;

    public LeftRightTextView(Context context) {
        super(context);
        initView(null);
    }

    public LeftRightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LeftRightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Inflates the row into this layout first, so the child lookups below find their views. With
     * null attrs the children keep their layout defaults.
     */
    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.left_right_text_view, this);
        tvLeft = findViewById(R.id.tv_lrtv_left);
        tvRight = findViewById(R.id.tv_lrtv_right);
        imgRight = findViewById(R.id.img_lrtv_right);
        btnRight = findViewById(R.id.btn_lrtv_right);
        btnRight.setOnClickListener(this);
        if (attrs != null) {
            int leftGravityType, rightGravityType, padding_top, padding_bottom, margin_left, margin_right, hintTextColor, rightTextColor;
            boolean showImage, showBtn;
            float leftTextSize, rightTextSize;
            int leftTextColor;
            String leftText, rightText, hint;
            TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);
            //left
            leftText = typeArray.getString(R.styleable.LeftRightTextView_left_text);
            // The default of 14 is a pixel value, because the size is applied with
            // COMPLEX_UNIT_PX. A size given in sp or dp in XML is converted to pixels by
            // getDimension.
            leftTextSize = typeArray.getDimension(R.styleable.LeftRightTextView_left_text_size, 14);
            leftTextColor = typeArray.getColor(R.styleable.LeftRightTextView_left_text_color, defaultColor);
            tvLeft.setText(leftText);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            tvLeft.setTextColor(leftTextColor);
            //right
            rightText = typeArray.getString(R.styleable.LeftRightTextView_right_text);
            hint = typeArray.getString(R.styleable.LeftRightTextView_hint);
            rightTextSize = typeArray.getDimension(R.styleable.LeftRightTextView_right_text_size, 14);
            rightTextColor = typeArray.getColor(R.styleable.LeftRightTextView_right_text_color, defaultColor);
            hintTextColor = typeArray.getColor(R.styleable.LeftRightTextView_hint_text_color, defaultColor);
            margin_left = typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_margin_left, 0);
            margin_right = typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_margin_right, 0);
            padding_top = typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_padding_top, 0);
            padding_bottom = typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_right_padding_bottom, 0);
            rightGravityType = typeArray.getInt(R.styleable.LeftRightTextView_right_gravity, RIGHT);
            leftGravityType = typeArray.getInt(R.styleable.LeftRightTextView_left_gravity, LEFT);
            tvRight.setText(rightText);
            tvRight.setHint(hint);
            // The cast needs tvRight's parent in the inflated layout to be a LinearLayout, or it
            // throws ClassCastException. setLayoutParams is what makes the changed margins take
            // effect.
            LinearLayout.LayoutParams layoutParams = (LayoutParams) tvRight.getLayoutParams();
            layoutParams.leftMargin = margin_left;
            layoutParams.rightMargin = margin_right;
            tvRight.setLayoutParams(layoutParams);
            // Only vertical padding comes from attributes. Horizontal padding is set to 0, which
            // replaces any padding the layout gave.
            tvRight.setPadding(0, padding_top, 0, padding_bottom);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            tvRight.setTextColor(rightTextColor);
            tvRight.setHintTextColor(hintTextColor);
            setRightGravity(rightGravityType);
            setLeftGravity(leftGravityType);
            //image button
            showImage = typeArray.getBoolean(R.styleable.LeftRightTextView_imgRight_show, false);
            imgRight.setVisibility(showImage ? VISIBLE : GONE);
            showBtn = typeArray.getBoolean(R.styleable.LeftRightTextView_btnRight_show, false);
            btnRight.setVisibility(showBtn ? VISIBLE : GONE);
            // Every attribute has been read above, so the array can go back to the pool here. No
            // reads may follow this call.
            typeArray.recycle();
        }
    }

    public TextView getLeftTextView() {
        return tvLeft;
    }

    /**
     * Only LEFT gives START, so an unknown value such as 0 falls through to END.
     */
    private void setRightGravity(int gravityType) {
        switch (gravityType) {
            case LEFT:
                tvRight.setGravity(Gravity.START);
                break;
            default:
                tvRight.setGravity(Gravity.END);
                break;
        }
    }

    /**
     * Same mapping as setRightGravity, applied to the left label, whose XML default is LEFT.
     */
    private void setLeftGravity(int gravityType) {
        switch (gravityType) {
            case LEFT:
                tvLeft.setGravity(Gravity.START);
                break;
            default:
                tvLeft.setGravity(Gravity.END);
                break;
        }
    }

    public void setRightText(CharSequence s) {
        tvRight.setText(s);
    }

    public void setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Updates the text and the image together. enable is passed to setEnabled on this row view,
     * not on its children.
     */
    public void setRightText(CharSequence s, boolean showImage, boolean enable) {
        tvRight.setText(s);
        imgRight.setVisibility(showImage ? VISIBLE : GONE);
        setEnabled(enable);
    }

    /**
     * Returns an empty string, not null, when no right text was set, since a TextView's text is
     * never null.
     */
    public String getRightText() {
        return tvRight.getText().toString();
    }

    /**
     * The listener is attached to the right text only, so taps on the label, image or rest of the
     * row do not reach it.
     */
    public void setRightListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setRightHint(CharSequence s) {
        tvRight.setHint(s);
    }

    public void setLeftText(CharSequence s) {
        tvLeft.setText(s);
    }

    public String getLeftText() {
        return tvLeft.getText().toString();
    }

    public void setImgRightVisibility(boolean showImage) {
        imgRight.setVisibility(showImage ? VISIBLE : GONE);
    }

    public void setBtnRightVisibility(boolean showBtn) {
        btnRight.setVisibility(showBtn ? VISIBLE : GONE);
    }

    /**
     * Any nonzero status checks the Switch, and getBtnState returns 1 or 0, so values other than 0
     * and 1 do not round-trip. setChecked does not trigger onClick, so the callback is not told.
     */
    public void setBtnRightCheckState(int status) {
        btnRight.setChecked(status != 0);
    }

    public int getBtnState() {
        return btnRight.isChecked() ? 1 : 0;
    }

    public void setChangeSwitchState(ChangeSwitchState changeSwitchState) {
        this.changeSwitchState = changeSwitchState;
    }

    /**
     * Registered only on the Switch. CompoundButton toggles itself before it calls click
     * listeners, so isChecked already holds the new state.
     */
    @Override
    public void onClick(View v) {
        if (changeSwitchState != null) {
            changeSwitchState.onChangeListener(this, btnRight.isChecked());
        }
    }

    /**
     * Receives this row and the Switch's state after a user tap.
     */
    public interface ChangeSwitchState {
        void onChangeListener(LeftRightTextView view, boolean checked);
    }
}
