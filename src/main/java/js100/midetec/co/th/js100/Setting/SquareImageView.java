/*
 * Image view based on SmartImageView that is always as tall as it is wide, whatever height its
 * parent offers.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.util.AttributeSet;

import js100.midetec.co.th.js100.SmartImageView.SmartImageView;

public class SquareImageView extends SmartImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent measures first so the width respects the width spec. The height spec is then
        // discarded; for example, a 300px width gives 300x300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        setMeasuredDimension(width, width);

    }
}
