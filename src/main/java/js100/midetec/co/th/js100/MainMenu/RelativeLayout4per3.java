/*
 * A RelativeLayout subclass whose constructors and onMeasure all defer to the superclass, so it
 * measures and places its children exactly as a plain RelativeLayout does.
 */
package js100.midetec.co.th.js100.MainMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayout4per3 extends RelativeLayout {
    public RelativeLayout4per3(Context context) {
        super(context);
    }

    public RelativeLayout4per3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout4per3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
