package com.braviza.haifit.utils;

import android.graphics.Paint;
import android.graphics.Rect;

public class FontUtils {

    /**
     * Height in pixels of the text's bounds when drawn with the paint.
     */
    public static float getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
