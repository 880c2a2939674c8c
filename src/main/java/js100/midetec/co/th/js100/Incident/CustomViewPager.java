/*
 * A ViewPager whose height is forced from its measured width, ignoring the height spec.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public CustomViewPager(Context context){
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Height follows the measured width at a fixed ratio
		int width = getMeasuredWidth();
		// For example, a width of 1080 gives 496.8, which the int cast truncates to 496.
		double height = width * .46;
		setMeasuredDimension(width, (int) height);
	}
}
