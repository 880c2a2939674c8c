/*
 * Draws one circle per ViewPager page along a horizontal or vertical line, three radii apart, and
 * a filled circle over the current page. setViewPager registers this view as the pager's
 * page-change listener; onPageScrolled and onPageSelected update the page fields and invalidate,
 * and onDraw reads them. Styling comes from XML attributes with resource defaults. onMeasure sizes
 * the view from the adapter's page count, which stays 0 until a pager with an adapter is set.
 */
package js100.midetec.co.th.js100.CustomView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import js100.midetec.co.th.js100.R;

/**
 * One circle per page of a ViewPager; the current page's circle is filled. With snap the fill jumps
 * to the selected page, else it follows the scroll. Attributes: R.styleable.CirclePageIndicator.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Fills each page circle; onDraw skips it when the color's alpha is 0.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outlines each page circle; a stroke width of 0 turns the outlines off.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the current page's circle and is drawn last, so it covers that page circle.
     */
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    /**
     * Compared with LinearLayout.HORIZONTAL; any other value lays the circles out vertically.
     */
    private int mOrientation;
    private boolean mCentered;
    private boolean mSnap;
    private ViewPager mViewPager;
    /**
     * Set on every scroll; together with mPageOffset it places the fill when snap is off.
     */
    private int mCurrentPage;
    /**
     * Changed only on selection or setViewPager, so with snap the fill stays put during a drag.
     */
    private int mSnapPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        // Values set in XML win over the style, and each getter's resource default applies when
        // neither gives a value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        mCentered = a.getBoolean(R.styleable.CirclePageIndicator_centered, res.getBoolean(R.bool.default_circle_indicator_centered));
        mOrientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, res.getInteger(R.integer.default_circle_indicator_orientation));
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, res.getColor(R.color.default_circle_indicator_page_color)));
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, res.getColor(R.color.default_circle_indicator_stroke_color)));
        mPaintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, res.getDimension(R.dimen.default_circle_indicator_stroke_width)));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, res.getColor(R.color.default_circle_indicator_fill_color)));
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius, res.getDimension(R.dimen.default_circle_indicator_radius));
        mSnap = a.getBoolean(R.styleable.CirclePageIndicator_snap, res.getBoolean(R.bool.default_circle_indicator_snap));
        if (a.hasValue(R.styleable.CirclePageIndicator_android_background))
            setBackground(a.getDrawable(R.styleable.CirclePageIndicator_android_background));
        // Must come after the last read from a, because the TypedArray cannot be used after
        // recycle.
        a.recycle();
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Unregisters from the old pager so it stops driving this view.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // Both indices start at the pager's current item, so the fill is placed before any scroll
        // event arrives.
        mCurrentPage = mSnapPage = mViewPager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        // No pager or no adapter counts as 0 pages, and onDraw then draws nothing.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        boolean horizontal = mOrientation == LinearLayout.HORIZONTAL;
        int longSize = horizontal ? getWidth() : getHeight();
        int longPaddingBefore = horizontal ? getPaddingLeft() : getPaddingTop();
        int longPaddingAfter = horizontal ? getPaddingRight() : getPaddingBottom();
        int shortPaddingBefore = horizontal ? getPaddingTop() : getPaddingLeft();
        // Centers are three radii apart: one diameter plus a gap of one radius.
        float threeRadius = mRadius * 3;
        float shortOffset = shortPaddingBefore + mRadius;
        float longOffset = longPaddingBefore + mRadius;
        if (mCentered) {
            // For example, width 200, no padding, radius 10 and 4 pages give longOffset = 10 + 100
            // - 60 = 50, so the centers fall at 50, 80, 110 and 140.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }
        // Shrinks the page fill by half the stroke so it stays inside the outline; for example,
        // radius 10 and stroke 2 give 9.
        float pageFillRadius = mPaintStroke.getStrokeWidth() > 0 ? mRadius - mPaintStroke.getStrokeWidth() / 2.0f : mRadius;
        for (int i = 0; i < count; i++) {
            float drawLong = longOffset + (i * threeRadius);
            float x = horizontal ? drawLong : shortOffset, y = horizontal ? shortOffset : drawLong;
            if (mPaintPageFill.getAlpha() > 0) canvas.drawCircle(x, y, pageFillRadius, mPaintPageFill);
            // The two radii differ only when the stroke width is above 0, so outlines are drawn
            // only then.
            if (pageFillRadius != mRadius) canvas.drawCircle(x, y, mRadius, mPaintStroke);
        }
        // Without snap the fill slides with the scroll: page 1 with offset 0.5 and radius 10 gives
        // cx = 30 + 15 = 45, midway between the second and third centers.
        float cx = (mSnap ? mSnapPage : mCurrentPage) * threeRadius;
        if (!mSnap) cx += mPageOffset * threeRadius;
        float x = horizontal ? longOffset + cx : shortOffset, y = horizontal ? shortOffset : longOffset + cx;
        canvas.drawCircle(x, y, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean horizontal = mOrientation == LinearLayout.HORIZONTAL;
        int count = getCount();
        // Adds the diameters, the one-radius gaps and 1 pixel; for example, radius 10, 4 pages and
        // no padding give 80 + 30 + 1 = 111.
        int longSize = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        int shortSize = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        // resolveSize lets an exact or at-most spec override the wanted size; when horizontal, the
        // long size is the width.
        setMeasuredDimension(resolveSize(horizontal ? longSize : shortSize, widthMeasureSpec),
                resolveSize(horizontal ? shortSize : longSize, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left of the scroll, and positionOffset runs from 0 toward 1
        // on the way to the next page.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Besides setViewPager, this is the only place that moves the snap page.
        mCurrentPage = mSnapPage = position;
        invalidate();
    }

    /**
     * The scroll state is not used; the method exists only to satisfy the listener interface.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
