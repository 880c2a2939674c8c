/*
 * Sizes the view from its height rather than its width: the width is three quarters of the offered
 * height and the width spec is ignored, so an unspecified height of size 0 measures as 0 by 0.
 */
package js100.midetec.co.th.js100.SmartImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SmartImageView as tall as it is given, 3:4 (width:height).
 */
public class SmartImageView3per4_2 extends SmartImageView {

    public SmartImageView3per4_2(Context context) {
        super(context);
    }

    public SmartImageView3per4_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView3per4_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer math: a height of 1000 gives 750 wide, and 1001 gives 3003 / 4 = 750 as well.
        setMeasuredDimension(height * 3 / 4, height);
    }
}
