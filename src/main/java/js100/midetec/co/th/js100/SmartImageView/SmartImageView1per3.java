/*
 * Fixes the view's shape at 1:3, three times as tall as wide, with the height always derived from
 * the offered width.
 */
package js100.midetec.co.th.js100.SmartImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SmartImageView as wide as it is given, 1:3 (width:height).
 */
public class SmartImageView1per3 extends SmartImageView {

    public SmartImageView1per3(Context context) {
        super(context);
    }

    public SmartImageView1per3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView1per3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a width of 400 measures as 400 by 1200.
        measureRatio(widthMeasureSpec, 1, 3);
    }
}
