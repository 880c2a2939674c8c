/*
 * Wraps a scrolling view built by a subclass between a header and a footer LoadingLayout, which
 * negative padding keeps out of sight, and turns an over-pull at either end into a refresh.
 * Touches go first through onInterceptTouchEvent, which claims a drag once it passes the touch
 * slop in a direction the mode allows and the subclass reports that edge reached. onTouchEvent
 * then scrolls the whole layout by half the finger distance and flips the label once the pull
 * reaches the layout's height. On release there, with a listener set, the header or footer stays
 * in view with its progress and the matching listener method runs. Until onRefreshComplete clears
 * mRefreshing and mPullingFrom and resets both layouts, every touch is ignored.
 */
package js100.midetec.co.th.js100.PullToRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;

/**
 * A vertical layout around a scrolling view T. Pulled down at the top (or up at the bottom) past the
 * height of the header (footer), it refreshes: the header stays shown with its progress until
 * onRefreshComplete. ptrMode says which ends pull: 1 start, 2 end, 3 both (0 none).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Receives the refresh started by a release past the header (onPullDownToRefresh) or the
     * footer (onPullUpToRefresh); the receiver must end it with onRefreshComplete, or touches stay
     * ignored.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Called by subclasses such as the list view when scrolling comes to rest with the end of the
     * content in view.
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * Bit flags tested with & against mMode, so a mode of 3 enables both ends, while mPullingFrom
     * holds exactly one of them.
     */
    static final int MODE_PULL_FROM_START = 0x1;
    static final int MODE_PULL_FROM_END = 0x2;
    /**
     * Finger travel is divided by this, so a 120 px drag scrolls the layout 60 px.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private int mMode = MODE_PULL_FROM_START;
    /**
     * Distance in pixels the finger must move from its down point before the move counts as a pull
     * rather than a tap or list scroll.
     */
    private final int mTouchSlop;
    /**
     * mInitialY anchors every pull distance; mLastY is the latest finger position while dragging.
     */
    private float mInitialY, mLastY;
    private boolean mIsBeingDragged;
    /** The end being pulled or refreshing: 0 none, else MODE_PULL_FROM_START / _END */
    private int mPullingFrom;
    /**
     * While true, both touch handlers return false at once, so no new pull can start until
     * onRefreshComplete.
     */
    private boolean mRefreshing;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Built before the attributes are read because the background attribute is applied to it.
        mRefreshableView = createRefreshableView(context, attrs);
        Drawable drawable = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            // Defaults to start-only pulling when the attribute is absent; with no attrs at all,
            // mMode keeps its field default, which is the same.
            mMode = a.getInteger(R.styleable.PullToRefresh_ptrMode, MODE_PULL_FROM_START);
            drawable = a.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
            if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground))
                mRefreshableView.setBackground(a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground));
            // Both layouts read their background and text colour from the TypedArray, so it is
            // recycled only after they are built.
            mHeader = new LoadingLayout(context, true, drawable, a);
            mFooter = new LoadingLayout(context, false, drawable, a);
            a.recycle();
        } else {
            mHeader = new LoadingLayout(context, true, null, null);
            mFooter = new LoadingLayout(context, false, null, null);
        }
        // The child order header, content frame, footer is what lets negative padding plus scrollY
        // reveal one end at a time.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(context);
        frame.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero height with weight 1 gives the frame all the space left over after the header and
        // footer.
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Called from the base constructor, before the subclass's own field initialisers run, so
     * implementations must rely only on the arguments.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item at its top */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last item at its bottom */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh: the header or footer slides away */
    public final void onRefreshComplete() {
        // State is cleared before the scroll-back, so the next touch can begin a new pull while
        // the header is still sliding away; a short release also ends here.
        mRefreshing = false;
        mPullingFrom = 0;
        smoothScrollTo(0);
        mHeader.reset();
        mFooter.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header and footer lie outside the visible area until pulled in.
        measureChild(mHeader, widthMeasureSpec, heightMeasureSpec);
        measureChild(mFooter, widthMeasureSpec, heightMeasureSpec);
        // With a 60 px header the top padding is -60, which pushes the header above the view's top
        // edge; scrolling to -60 brings it fully into view.
        setPadding(0, -mHeader.getMeasuredHeight(), 0, -mFooter.getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A mode of 0 or a refresh in progress leaves every touch to the content.
        if (mMode == 0 || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture measures from its own down point, and no drag is claimed yet.
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive diff means the finger moved down, that is, a pull from the top.
                float diff = event.getY() - mInitialY;
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff > 0 && (mMode & MODE_PULL_FROM_START) != 0 && isReadyForPullStart()) {
                        mPullingFrom = MODE_PULL_FROM_START;
                    } else if (diff < 0 && (mMode & MODE_PULL_FROM_END) != 0 && isReadyForPullEnd()) {
                        mPullingFrom = MODE_PULL_FROM_END;
                    } else {
                        // A move past the slop in a direction that is disabled, or whose edge is
                        // not reached, leaves the touch with the content.
                        break;
                    }
                    mIsBeingDragged = true;
                    mLastY = event.getY();
                }
                break;
            default:
                // Up, cancel and pointer events end any drag claimed here.
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == 0 || mRefreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                // Returning true only when an edge is reached asks for the rest of the gesture
                // just when a pull could follow.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                // A move that arrives before any drag is claimed runs the same slop and edge test;
                // scrolling begins with the move after it returns true.
                if (!mIsBeingDragged) return onInterceptTouchEvent(event);
                mLastY = event.getY();
                int scroll;
                if (mPullingFrom == MODE_PULL_FROM_START) {
                    // The top allows only upward offsets: a finger 100 px below its start gives
                    // min(-100, 0) / 2 = -50, so scrollY is -50; with a 60 px header, release is
                    // reached after 120 px of travel.
                    scroll = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
                    mHeader.setReleaseToRefresh(-scroll >= mHeader.getHeight());
                } else {
                    // The bottom counts only positive offsets, so pushing back past the start pins
                    // the layout at 0 instead of revealing the header.
                    scroll = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
                    mFooter.setReleaseToRefresh(scroll >= mFooter.getHeight());
                }
                // Scrolling the LinearLayout itself moves header, content and footer together.
                scrollTo(0, scroll);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) return false;
                mIsBeingDragged = false;
                LoadingLayout pulled = mPullingFrom == MODE_PULL_FROM_START ? mHeader : mFooter;
                // A refresh needs the pull to reach the full height of the pulled layout and a
                // listener to be set; anything less springs back.
                if (Math.abs(getScrollY()) >= pulled.getHeight() && mOnRefreshListener2 != null) {
                    mRefreshing = true;
                    pulled.setRefreshing();
                    // Settles exactly at the layout's height, so the header or footer stays fully
                    // shown during the refresh.
                    smoothScrollTo(mPullingFrom == MODE_PULL_FROM_START ? -mHeader.getHeight() : mFooter.getHeight());
                    if (mPullingFrom == MODE_PULL_FROM_START) {
                        mOnRefreshListener2.onPullDownToRefresh(this);
                    } else {
                        mOnRefreshListener2.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Moves scrollY linearly from its current value to y over 200 ms, one step per animation
     * frame; from -90 to -60, 100 ms in gives -90 + 30 * 0.5 = -75.
     */
    private void smoothScrollTo(final int y) {
        final int start = getScrollY();
        final long startTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                float fraction = Math.min(1f, (System.currentTimeMillis() - startTime) / 200f);
                scrollTo(0, Math.round(start + (y - start) * fraction));
                if (fraction < 1f) postOnAnimation(this);
            }
        });
    }

    /**
     * The header (or footer) from layout pull_to_refresh_header_vertical: arrow image, progress and
     * the pull / release / refreshing labels.
     */
    private static class LoadingLayout extends FrameLayout {
        private final ImageView mImage;
        private final ProgressBar mProgress;
        private final TextView mText;
        private final boolean mIsHeader;
        /**
         * Tracks which label is shown, so setReleaseToRefresh animates only when the state flips.
         */
        private boolean mReleaseToRefresh;

        /**
         * attrs may be null; the TypedArray is read only inside this constructor and the caller
         * recycles it afterwards.
         */
        LoadingLayout(Context context, boolean isHeader, Drawable drawable, TypedArray attrs) {
            super(context);
            mIsHeader = isHeader;
            LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, true);
            mImage = findViewById(R.id.pull_to_refresh_image);
            mProgress = findViewById(R.id.pull_to_refresh_progress);
            mText = findViewById(R.id.pull_to_refresh_text);
            View subText = findViewById(R.id.pull_to_refresh_sub_text);
            // The secondary label of the inflated layout is never shown.
            if (subText != null) subText.setVisibility(GONE);
            if (mImage != null) {
                if (drawable != null) mImage.setImageDrawable(drawable);
                else mImage.setImageResource(R.drawable.default_ptr_rotate);
                // The footer's arrow starts half a turn round, so it points the opposite way to
                // the header's.
                if (!isHeader) mImage.setRotation(180f);
            }
            if (attrs != null) {
                if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground))
                    setBackground(attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
                if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor) && mText != null)
                    mText.setTextColor(attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
            }
            // Starts in the pull state: arrow shown, progress hidden, pull label set.
            reset();
        }

        void setReleaseToRefresh(boolean release) {
            // This is called on every move event, so repeats must return here; restarting the
            // rotation each time would hold the arrow near its starting angle.
            if (release == mReleaseToRefresh) return;
            mReleaseToRefresh = release;
            if (mText != null) mText.setText(release ? (mIsHeader ? R.string.pull_to_refresh_release_label
                    : R.string.pull_to_refresh_from_bottom_release_label) : (mIsHeader ? R.string.pull_to_refresh_pull_label
                    : R.string.pull_to_refresh_from_bottom_pull_label));
            if (mImage != null) {
                // Crossing into release turns the arrow half a turn about its centre and crossing
                // back reverses it; fill-after keeps the final angle shown.
                float from = release ? 0f : 180f, to = release ? 180f : 0f;
                RotateAnimation rotate = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(150);
                rotate.setFillAfter(true);
                mImage.startAnimation(rotate);
            }
        }

        void setRefreshing() {
            if (mImage != null) {
                // Clearing drops the held rotation before the arrow is hidden.
                mImage.clearAnimation();
                mImage.setVisibility(INVISIBLE);
            }
            if (mProgress != null) mProgress.setVisibility(VISIBLE);
            if (mText != null) mText.setText(mIsHeader ? R.string.pull_to_refresh_refreshing_label
                    : R.string.pull_to_refresh_from_bottom_refreshing_label);
        }

        void reset() {
            // Clearing the flag lets the next pull start in the pull state with no rotation.
            mReleaseToRefresh = false;
            if (mImage != null) {
                mImage.clearAnimation();
                mImage.setVisibility(VISIBLE);
            }
            if (mProgress != null) mProgress.setVisibility(GONE);
            if (mText != null) mText.setText(mIsHeader ? R.string.pull_to_refresh_pull_label
                    : R.string.pull_to_refresh_from_bottom_pull_label);
        }
    }
}
