/*
 * After each layout, shrinks the text one pixel at a time until its measured width fits the view
 * width or the size reaches a 10 px floor.
 */
package jp.lanmenex.rfp.android.sdk.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FontSizeFitTextView extends TextView {

    /**
     * In pixels, because resize reads getTextSize and sets the size with COMPLEX_UNIT_PX.
     */
    private static final float MIN_TEXT_SIZE = 10.0f;

    public FontSizeFitTextView(Context context) {
        super(context);
    }

    public FontSizeFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resize();
    }


    /**
     * 大きさが変わったら、GUI スレッドで呼ばれる
     */
    private void resize() {

        Paint paint = new Paint();
        int requiredWidth = getWidth();
        // Starts from the current size, so the text can only shrink. For example, 20 px text
        // measuring 130 px in a 100 px view is tried at 19, 18 and so on until it fits.
        float textSize = getTextSize();
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(getText().toString());

        while(requiredWidth < textWidth) {
            if(textSize <= MIN_TEXT_SIZE) {
                textSize = MIN_TEXT_SIZE;
                break;
            }
            textSize--;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(getText().toString());
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

}
