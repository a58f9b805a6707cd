/*
 * Draws a wheel of up to five text rows around the selected index and changes that index as the
 * finger drags. A down event records the start row and the finger's position, and each move sets
 * the selection from the distance dragged. The up event notifies the listener only if the row
 * differs from the start row. setData and setSelectedItemPosition keep the index inside the list
 * and redraw.
 */
package com.braviza.haifit.views.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.braviza.haifit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The selected item is drawn in the middle with its neighbours
 * above and below; a drag moves the selection one item per item height, and the release reports
 * the new selection to the listener. Setting the position in code reports nothing.
 */
public class WheelPicker extends View {
    /**
     * Rows drawn at once: the selected row plus two above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List mData = new ArrayList();
    private int mSelectedPosition;
    private int mDownPosition;
    private float mDownY;
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Each row is 2.5 times the 16 sp text size tall; both drag distance and view height are
        // measured in these rows.
        mItemHeight = mPaint.getTextSize() * 2.5f;
    }

    public void setData(List data) {
        // Clamps the current selection again to the size of the new list.
        mData = data == null ? new ArrayList() : data;
        setSelectedItemPosition(mSelectedPosition, false);
    }

    public List getData() {
        return mData;
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    /**
     * Moves the selection (kept inside the data) without reporting it; there is no animation.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        // With an empty list, min(position, -1) gives -1, which is raised to 0, so the index is 0
        // even with no items.
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * VISIBLE_ITEMS);
        // The width takes whatever the parent offers; the height asks for five rows, limited by
        // the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // Half of ascent plus descent is the offset from the baseline to the middle of the text;
        // subtracting it centres each row's text on its slot.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int position = mSelectedPosition + i;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            mPaint.setColor(getResources().getColor(i == 0 ? R.color.color_464C5B : R.color.color_9B9B9B));
            canvas.drawText(String.valueOf(mData.get(position)), getWidth() / 2f, centerY + i * mItemHeight - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items no touch is handled, so the events pass on to other views.
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownPosition = mSelectedPosition;
                break;
            // Starting at row 10, a downward drag of 2.4 row heights rounds to 2 and selects row
            // 8; clamping keeps the result within the list.
            case MotionEvent.ACTION_MOVE:
                // Dragging down shows earlier items.
                setSelectedItemPosition(mDownPosition - Math.round((event.getY() - mDownY) / mItemHeight), false);
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                if (mSelectedPosition != mDownPosition && mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(mSelectedPosition), mSelectedPosition);
                }
                break;
        }
        // Returning true keeps the following move and up events coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
