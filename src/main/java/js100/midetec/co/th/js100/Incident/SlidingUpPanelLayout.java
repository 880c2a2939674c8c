/*
 * Lays out a main view that fills the layout and a panel that a ViewDragHelper slides over it from
 * the bottom. The panel's position is kept as slideOffset. topForOffset turns it into a top edge
 * across the slide range, which is the panel height minus the visible strip. Touches on the drag
 * view go to the helper. DragHelperCallback turns each move into a new offset, which drives
 * parallax, fade and the listener. When motion settles, the callback picks a final state that
 * onLayout then uses to place the panel. setPanelState runs the same settle animation from code.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import js100.midetec.co.th.js100.R;

/**
 * A layout of two children: the main content (first) and a panel (second) that slides up over it.
 * Collapsed, the panel shows umanoPanelHeight at the bottom; expanded, it covers the layout; anchored,
 * it stands at umanoAnchorPoint (a fraction of the slide range). The panel is dragged by umanoDragView
 * (the whole panel when unset). Attributes are those of R.styleable.SlidingUpPanelLayout;
 * umanoInitialState counts in PanelState order.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * The order is part of the layout attribute contract: umanoInitialState is used directly as an
     * index into values().
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * onPanelSlide fires on every move. The other callbacks fire only when setStateInternal
     * changes to that state; DRAGGING has no callback.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    /**
     * Height of the strip still visible when collapsed. HIDDEN sits exactly this far below the
     * collapsed top.
     */
    private int panelHeight;
    /**
     * Pixels the main view moves up at full expansion, scaled by the offset.
     */
    private float parallaxOffset;
    private int fadeColor;
    private int minFlingVelocity;
    private int dragViewResId;
    private boolean overlay;
    /**
     * The default of 1 means no separate anchor: the anchor equals full expansion.
     */
    private float anchorPoint = 1f;
    private PanelState panelState = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded, below 0 hidden */
    private float slideOffset;
    /**
     * Set by setEnableDragViewTouchEvents; onInterceptTouchEvent reads it to decide whether the
     * drag view's children may get touches.
     */
    private boolean dragViewTouchEvents;
    /**
     * Set on each down and kept for the rest of the gesture, so later move and up events follow
     * the same decision.
     */
    private boolean touchOnDragView;
    private View slideableView;
    private View mainView;
    private View dragView;
    private PanelSlideListener panelSlideListener;
    private final Paint fadePaint = new Paint();
    /**
     * Created once in the constructor; it receives this layout's touches and animates the panel
     * through DragHelperCallback.
     */
    private final ViewDragHelper dragHelper;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // 68 dp converted to pixels, with +0.5 rounding to nearest: at density 2.625 this gives
        // 179.
        panelHeight = (int) (68 * density + 0.5f);
        parallaxOffset = 0;
        fadeColor = 0x99000000;
        minFlingVelocity = 400;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
            panelHeight = ta.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight, panelHeight);
            parallaxOffset = ta.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoParalaxOffset, 0);
            fadeColor = ta.getColor(R.styleable.SlidingUpPanelLayout_umanoFadeColor, fadeColor);
            minFlingVelocity = ta.getInt(R.styleable.SlidingUpPanelLayout_umanoFlingVelocity, minFlingVelocity);
            dragViewResId = ta.getResourceId(R.styleable.SlidingUpPanelLayout_umanoDragView, View.NO_ID);
            overlay = ta.getBoolean(R.styleable.SlidingUpPanelLayout_umanoOverlay, false);
            anchorPoint = ta.getFloat(R.styleable.SlidingUpPanelLayout_umanoAnchorPoint, 1f);
            // The attribute value must be a PanelState ordinal from 0 to 4; any other value throws
            // here.
            panelState = PanelState.values()[ta.getInt(R.styleable.SlidingUpPanelLayout_umanoInitialState, PanelState.COLLAPSED.ordinal())];
            ta.recycle();
        }
        // Before measuring, getSlideRange is 0, so a HIDDEN start gives -panelHeight divided by 1.
        // onLayout recomputes it once sizes are known.
        slideOffset = targetOffset(panelState);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        // The attribute is scaled by density into pixels per second, the unit the helper expects.
        dragHelper.setMinVelocity(minFlingVelocity * density);
    }

    /**
     * True lets the drag view's children (buttons, lists) receive their touches; a drag still moves
     * the panel. False makes the whole drag view a handle.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Slides the panel to the state; DRAGGING is ignored. Before the first layout the state is
     * applied without animation.
     */
    public void setPanelState(PanelState state) {
        // A request for the current state does nothing, so asking for COLLAPSED while collapsed
        // fires no callback.
        if (state == null || state == PanelState.DRAGGING || state == panelState) return;
        // Before the first measure no animation can run. The state and offset are stored, onLayout
        // places the panel directly, and no listener fires.
        if (slideableView == null || getHeight() == 0) {
            panelState = state;
            slideOffset = targetOffset(state);
            requestLayout();
            return;
        }
        // smoothSlideViewTo returns false when the panel is already at the target top, and the
        // state is then left unchanged. Otherwise computeScroll drives the animation and
        // onViewDragStateChanged picks the final state when it settles.
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), topForOffset(targetOffset(state)))) {
            setStateInternal(PanelState.DRAGGING);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation so a drag view nested anywhere in the panel can be found. If
        // none is set, onMeasure falls back to the panel itself.
        if (dragViewResId != View.NO_ID) dragView = findViewById(dragViewResId);
    }

    private float targetOffset(PanelState state) {
        switch (state) {
            case EXPANDED:
                return 1f;
            case ANCHORED:
                return anchorPoint;
            case HIDDEN:
                // HIDDEN lies exactly panelHeight below collapsed. With a range of 600 and a
                // panelHeight of 150 the offset is -0.25, and topForOffset gives collapsedTop +
                // 150, the bottom edge.
                return -(float) panelHeight / Math.max(1, getSlideRange());
            default:
                return 0f;
        }
    }

    private int getSlideRange() {
        // Distance the panel travels between collapsed and expanded: an 800 px panel with a 150 px
        // strip gives 650. It is 0 until the panel is known.
        return slideableView == null ? 0 : slideableView.getMeasuredHeight() - panelHeight;
    }

    private int collapsedTop() {
        // Top of the collapsed panel, leaving only panelHeight visible above the bottom padding.
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    private int topForOffset(float offset) {
        // Offset 1 puts the top one slide range above collapsed. For example, collapsedTop 1000,
        // range 650 and offset 0.5 give 675.
        return (int) (collapsedTop() - offset * getSlideRange());
    }

    private void setStateInternal(PanelState state) {
        // This guard makes each callback fire once per change. DRAGGING and repeated states notify
        // nothing.
        if (panelState == state) return;
        panelState = state;
        if (panelSlideListener == null) return;
        switch (state) {
            case EXPANDED:
                panelSlideListener.onPanelExpanded(slideableView);
                break;
            case COLLAPSED:
                panelSlideListener.onPanelCollapsed(slideableView);
                break;
            case ANCHORED:
                panelSlideListener.onPanelAnchored(slideableView);
                break;
            case HIDDEN:
                panelSlideListener.onPanelHidden(slideableView);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the given sizes as they are, whatever the measure mode.
        setMeasuredDimension(width, height);
        mainView = getChildCount() > 0 ? getChildAt(0) : null;
        slideableView = getChildCount() > 1 ? getChildAt(1) : null;
        // The drag view falls back to the whole panel once children exist, and is kept afterwards.
        if (dragView == null) dragView = slideableView;
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (mainView != null) {
            // Without overlay, the main view stops at the panel's strip so none of it is covered.
            // With overlay or in HIDDEN it fills the layout.
            int mainHeight = overlay || panelState == PanelState.HIDDEN ? innerHeight : innerHeight - panelHeight;
            mainView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, mainHeight), MeasureSpec.EXACTLY));
        }
        if (slideableView != null) {
            LayoutParams lp = slideableView.getLayoutParams();
            // An exact height is honoured, wrap_content is capped at the inner height, and any
            // other negative value fills the inner height.
            int panelSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            slideableView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), panelSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // The hidden offset depends on the slide range, which is only right after measuring, so it
        // is refreshed here.
        if (panelState == PanelState.HIDDEN) slideOffset = targetOffset(PanelState.HIDDEN);
        if (mainView != null) {
            int top = getPaddingTop();
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
            // Parallax uses only non-negative offsets, so hiding the panel never pushes the main
            // view down.
            mainView.setTranslationY(-parallaxOffset * Math.max(slideOffset, 0));
        }
        // During a drag or settle the helper owns the panel's position; laying it out here would
        // snap it back to the stored offset.
        if (slideableView != null && panelState != PanelState.DRAGGING) {
            int top = topForOffset(slideOffset);
            slideableView.layout(left, top, left + slideableView.getMeasuredWidth(), top + slideableView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (slideableView == null || !isEnabled()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnDragView = isUnder(dragView, ev);
            // When the drag view is a plain handle, every down on it is claimed, so its children
            // never get the gesture.
            if (touchOnDragView && !dragViewTouchEvents) return true;
        }
        // Otherwise the helper decides from the motion whether a drag has started, and only then
        // takes the rest of the gesture from the children.
        return touchOnDragView && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (slideableView == null || !isEnabled()) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) touchOnDragView = isUnder(dragView, ev);
        // Touches that start outside the drag view are refused, so the rest of the panel does not
        // move it.
        if (!touchOnDragView) return false;
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private boolean isUnder(View view, MotionEvent ev) {
        if (view == null) return false;
        int[] viewLocation = new int[2], parentLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(parentLocation);
        // The event is local to this layout, so the layout's screen position is added to compare
        // both points in screen space.
        float x = parentLocation[0] + ev.getX(), y = parentLocation[1] + ev.getY();
        return x >= viewLocation[0] && x < viewLocation[0] + view.getWidth()
                && y >= viewLocation[1] && y < viewLocation[1] + view.getHeight();
    }

    @Override
    public void computeScroll() {
        // Drives settle animations frame by frame, and stops posting once the helper reports the
        // target is reached.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mainView && slideableView != null && slideOffset > 0 && fadeColor != 0) {
            // The fade alpha scales with the offset: an alpha byte of 200 at offset 0.5 gives 100.
            // Collapsed or hidden draws no fade.
            int alpha = (int) (((fadeColor >>> 24) & 0xff) * slideOffset);
            fadePaint.setColor(alpha << 24 | (fadeColor & 0xffffff));
            // Only the part of the main view above the panel's top is dimmed.
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), slideableView.getTop(), fadePaint);
        }
        return result;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured; the main view never moves with a drag.
            return child == slideableView;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || slideableView == null) return;
            // The offset is recomputed from where the panel actually stopped. At 1 or above the
            // state is EXPANDED. At 0 or below it is HIDDEN if the top reached the bottom edge,
            // else COLLAPSED. Any stop in between is ANCHORED, even if it is not exactly
            // anchorPoint.
            slideOffset = (float) (collapsedTop() - slideableView.getTop()) / Math.max(1, getSlideRange());
            if (slideOffset >= 1f) {
                setStateInternal(PanelState.EXPANDED);
            } else if (slideOffset <= 0f) {
                setStateInternal(slideableView.getTop() >= getMeasuredHeight() - getPaddingBottom() ? PanelState.HIDDEN : PanelState.COLLAPSED);
            } else {
                setStateInternal(PanelState.ANCHORED);
            }
            // A layout pass after the state change places the panel by the new offset, now that
            // DRAGGING has ended.
            requestLayout();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Entering DRAGGING also stops onLayout from moving the panel while the finger holds
            // it.
            setStateInternal(PanelState.DRAGGING);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Same formula as when settling: collapsedTop 1000, range 650 and top 675 give 0.5.
            slideOffset = (float) (collapsedTop() - top) / Math.max(1, getSlideRange());
            if (mainView != null) mainView.setTranslationY(-parallaxOffset * Math.max(slideOffset, 0));
            if (panelSlideListener != null) panelSlideListener.onPanelSlide(slideableView, slideOffset);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Anchor values of 1 or more mean no intermediate stop.
            float anchor = anchorPoint < 1f ? anchorPoint : 1f;
            float target;
            // A negative yvel is an upward fling and goes to the next stop above (anchor, then
            // full). A downward fling goes to the next stop below.
            if (yvel < 0) {
                target = slideOffset < anchor ? anchor : 1f;
            } else if (yvel > 0) {
                target = slideOffset > anchor ? anchor : 0f;
            } else if (anchor < 1f && slideOffset >= anchor / 2 && slideOffset < (1f + anchor) / 2) {
                target = anchor;
            } else {
                target = slideOffset >= (anchor < 1f ? (1f + anchor) / 2 : 0.5f) ? 1f : 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topForOffset(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range tells the helper that vertical drags are possible.
            return getSlideRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the panel's left edge fixed, so only vertical motion moves it.
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Drags stay between fully expanded and collapsed; a drag never moves the panel below
            // collapsed, so it never reaches HIDDEN.
            return Math.min(Math.max(top, topForOffset(1f)), collapsedTop());
        }
    }
}
