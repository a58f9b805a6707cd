/*
 * Draws a progress ring sized to the view minus its padding: a full track circle, then an arc for
 * the stored percentage. setProgress stores the value and asks for a redraw, and onDraw reads it.
 */
package com.braviza.haifit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring showing a percentage: a grey track and an arc from the top, clockwise. Values above 100
 * (goal exceeded) draw the full ring.
 */
public class CircularProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 10 dp, converted to pixels by the screen density.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#FFE5E0"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF7A62"));
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Negative values become 0. Values above 100 are kept, so getProgress returns them
        // unchanged.
        mProgress = Math.max(progress, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        // The stroke is centred on the oval's edge, so insetting the oval by half the stroke keeps
        // the whole stroke inside the view.
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Starts at -90 degrees, the top; e.g. progress 25 sweeps 90 degrees, and 150 is capped to
        // a full 360.
        canvas.drawArc(mOval, -90, 360f * Math.min(mProgress, 100) / 100, false, mProgressPaint);
    }
}
