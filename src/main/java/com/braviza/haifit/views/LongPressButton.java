/*
 * Draws a centred image and, while it is held down, a ring that fills clockwise from the top.
 * Holding until the ring closes fires onLongPressEnd. dispatchTouchEvent starts drawArcRunnable on
 * ACTION_DOWN, and stops and resets it on ACTION_UP or ACTION_CANCEL. The runnable grows arcAngle
 * every 20 ms and requests a redraw. onDraw paints the image, then the track circle and the arc
 * whenever arcAngle is above 0.
 */
package com.braviza.haifit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braviza.haifit.R;

public class LongPressButton extends View {

    private int strokeColor;     //底色
    private float arcWidth;      //圆弧宽度
    private int arcColor;        //圆弧颜色
    private float arcImageSpace; //圆弧图片间隔
    private int resourceId;      //图片ID
    private Paint roundPaint;
    private Paint arcPaint;
    private Bitmap imageBitmap;
    /**
     * Created on the constructing thread, so the runnable runs on that thread's looper.
     * startDrawArc and stopDrawArc post to and clear this same queue.
     */
    private Handler handler = new Handler();
    /**
     * Sweep in degrees, from 0 to 360. At 0 onDraw hides the ring.
     */
    private int arcAngle;
    private Matrix matrix;
    private OnLongPressButtonListener onLongPressButtonListener;
    //更新数据
    private Runnable drawArcRunnable = new Runnable() {
        @Override
        public void run() {
            // arcAngle is an int, so the compound assignment truncates: 0 becomes 3, then 3
            // becomes 6, and each tick adds 3. The ring closes after 120 ticks, about 2.4 s at 20
            // ms each, plus the first 20 ms delay.
            arcAngle += 3.6;
            if (arcAngle < 360) {
                handler.postDelayed(this, 20);
            } else {
                if (onLongPressButtonListener != null) {
                    onLongPressButtonListener.onLongPressEnd(LongPressButton.this);
                }
            }
            postInvalidate();
        }
    };

    public LongPressButton(Context context) {
        this(context, null);
    }

    public LongPressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setOnLongPressButtonListener(OnLongPressButtonListener onLongPressButtonListener) {
        this.onLongPressButtonListener = onLongPressButtonListener;
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Colors default to 0, which is fully transparent, and widths default to 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LongPressButton, defStyleAttr, 0);
        strokeColor = typedArray.getColor(R.styleable.LongPressButton_stroke_color, 0);
        arcWidth = typedArray.getDimension(R.styleable.LongPressButton_arc_width, 0f);
        arcColor = typedArray.getColor(R.styleable.LongPressButton_arc_color, 0);
        arcImageSpace = typedArray.getDimension(R.styleable.LongPressButton_arc_image_space, 0f);
        resourceId = typedArray.getResourceId(R.styleable.LongPressButton_image_sourceId, 0);
        typedArray.recycle();
        imageBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        matrix = new Matrix();
    }

    private void initPaint() {
        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setColor(strokeColor);
        roundPaint.setStrokeWidth(arcWidth);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcWidth);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an image (no image_sourceId, resource id 0) there is nothing to scale.
        if (imageBitmap == null) return;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Room left for the image inside the ring and the gap on both sides. A 200 px width with
        // arcWidth 10 and space 5 gives 200 - 20 - 10 = 170 px.
        int finalWidth = (int) (width - arcWidth * 2 - arcImageSpace * 2);
        int finalHeight = (int) (height - arcWidth * 2 - arcImageSpace * 2);
        float scaleWidth = finalWidth / (float) imageBitmap.getWidth();
        float scaleHeight = finalHeight / (float) imageBitmap.getHeight();
        // The two scales are set independently, so the image is stretched to the box and need not
        // keep its aspect ratio.
        matrix.setScale(scaleWidth, scaleHeight);
        imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre, so the image, circle and arc are all drawn around
        // 0,0.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        drawImage(canvas);
        if (arcAngle > 0) {
            drawRound(canvas);
            drawArc(canvas);
        }
    }

    private void drawImage(Canvas canvas) {
        if (imageBitmap == null) return;
        float left = -imageBitmap.getWidth() / 2f;
        float top = -imageBitmap.getHeight() / 2f;
        canvas.drawBitmap(imageBitmap, left, top, new Paint());
    }

    private void drawRound(Canvas canvas) {
        // The stroke is centred on the radius. With width 200 and arcWidth 10, the radius is 90
        // and the ring spans 85 to 95 px, inside the view edge.
        float radius = getWidth() / 2f - arcWidth;
        canvas.drawCircle(0, 0, radius, roundPaint);
    }

    private void drawArc(Canvas canvas) {
        float radius = getWidth() / 2f - arcWidth;
        RectF rectF = new RectF(-radius, -radius, radius, radius);
        // Uses the same radius as drawRound, so the arc lies over the track circle. Starting at
        // -90 degrees puts its start at the top, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90f, arcAngle, false, arcPaint);
    }

    /**
     * Returning true consumes every event, so ACTION_UP, or ACTION_CANCEL when a parent takes the
     * gesture, is always delivered here. onTouchEvent and click listeners never run for this view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下显示长按时间弧线
                startDrawArc();
                break;
            case MotionEvent.ACTION_UP://松开隐藏长按时间弧线
            case MotionEvent.ACTION_CANCEL:
                stopDrawArc();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrawArc() {
        handler.postDelayed(drawArcRunnable, 20);
    }

    private void stopDrawArc() {
        handler.removeCallbacks(drawArcRunnable);
        // Resetting to 0 hides the ring on the next draw, and the next press starts from empty.
        arcAngle = 0;
        postInvalidate();
    }

    public interface OnLongPressButtonListener {
        void onLongPressEnd(View view);
    }
}
