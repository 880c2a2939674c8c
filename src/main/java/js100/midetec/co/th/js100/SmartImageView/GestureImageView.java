/*
 * Draws its image through two matrices: baseMatrix fits the drawable inside the view, and
 * zoomMatrix holds the pinches, pans and double-tap zooms. applyMatrix combines them into
 * drawMatrix, pulls the result back inside the view and sets it as the image matrix. Touches feed
 * a ScaleGestureDetector and a GestureDetector, and scale mirrors the zoom in zoomMatrix, clamped
 * to 1..4. A new drawable or a new size resets both matrices, so the zoom is lost then.
 */
package js100.midetec.co.th.js100.SmartImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A SmartImageView that fits its image and lets it be zoomed with two fingers (1x to 4x), moved
 * while zoomed, and zoomed to 2x or back by a double tap. A single tap is a click.
 */
public class GestureImageView extends SmartImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * The fit of the drawable into the view; only resetMatrix rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view coordinates, applied after the fit; applyMatrix adds its edge
     * corrections here too, so they persist.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * The zoom factor held by zoomMatrix; zoomTo keeps it in step so that the relative postScale
     * calls compose correctly.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector reports the change since the last event, so multiplying gives the
                // new absolute zoom.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At zoom 1 the image fits the view, so drags are left unconsumed.
                if (scale <= 1f) return false;
                // distanceX is the old position minus the new one, so negating it moves the image
                // with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 animates back to 1, and otherwise to 2, about the tapped point.
                animateZoom(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY(), new ZoomAnimationListener() {
                    @Override
                    public void onZoom(float newScale, float focusX, float focusY) {
                        zoomTo(newScale, focusX, focusY);
                    }

                    @Override
                    public void onComplete() {
                        applyMatrix();
                    }
                });
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before the matrices exist.
        if (zoomMatrix != null) resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a new size refits the image and drops any zoom.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the image, not the pager around it, takes the drags.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Always consuming keeps the rest of the gesture, including a double tap's second touch,
        // coming to this view.
        return true;
    }

    /** Fits the image in the view, centred, at zoom 1 */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        scale = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        // With no drawable, no size yet or no intrinsic width, the matrices stay identity until
        // the next drawable or size change.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        // CENTER scales while keeping the aspect ratio: a 200x100 image in a 400x400 view becomes
        // 400x200, with 100 px left above and below.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // Clamping first means postScale gets the ratio to the clamped value: at scale 3, a factor
        // of 2 gives 4/3, not 2.
        newScale = Math.max(1f, Math.min(newScale, MAX_SCALE));
        zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        applyMatrix();
    }

    /**
     * Steps linearly from the current scale to target over 200 ms, one frame at a time; each step
     * goes through the listener, and onComplete follows the step whose fraction is 1.
     */
    private void animateZoom(final float target, final float focusX, final float focusY, final ZoomAnimationListener listener) {
        final float start = scale;
        final long startTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                float fraction = Math.min(1f, (System.currentTimeMillis() - startTime) / 200f);
                listener.onZoom(start + (target - start) * fraction, focusX, focusY);
                if (fraction < 1f) postOnAnimation(this);
                else listener.onComplete();
            }
        });
    }

    /** Keeps the zoomed image over the whole view (or centred where smaller), then shows it */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Per axis, an image narrower than the view is centred and a wider one is shifted until no
        // gap shows at either edge; for example, a width of 800 in a 400 view with left at 50
        // moves by -50.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
        // The correction also goes into zoomMatrix, so the next gesture starts from the corrected
        // position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }
}
