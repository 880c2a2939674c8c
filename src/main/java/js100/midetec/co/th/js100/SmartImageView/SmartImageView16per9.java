/*
 * Fixes the view's shape at 16:9, with the height always following the width the parent offers,
 * whatever height was asked for.
 */
package js100.midetec.co.th.js100.SmartImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SmartImageView as wide as it is given, 16:9 (width:height).
 */
public class SmartImageView16per9 extends SmartImageView {

    public SmartImageView16per9(Context context) {
        super(context);
    }

    public SmartImageView16per9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView16per9(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a width of 1080 gives 1080 * 9 / 16 = 607 after truncation.
        measureRatio(widthMeasureSpec, 16, 9);
    }
}
