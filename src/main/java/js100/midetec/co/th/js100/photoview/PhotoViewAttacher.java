/*
 * Turns touches on an ImageView into changes of one Matrix and hands that matrix to the view.
 * Pinches go to zoomTo around the pinch focus, drags post a translation, and double taps pick the
 * next preset scale. Every change then passes through applyMatrix, which shifts the mapped picture
 * so it covers or centers in the bounds before the view gets the matrix. setScale resets the
 * matrix outright, which puts a picture in its starting place.
 */
package js100.midetec.co.th.js100.photoview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom, drag and double-tap zoom for an ImageView through its image matrix. A scale is the
 * size of one drawable pixel on screen, kept between the minimum and maximum scale. The picture
 * always covers the image bounds (the whole view unless an IGetImageBounds gives a smaller
 * rectangle), and is centered in them along a side where it is smaller.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface IGetImageBounds {
        /**
         * The rectangle, in view coordinates, that the picture must cover.
         */
        Rect getImageBounds();
    }

    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private IGetImageBounds mImageBounds;
    private float mMinScale = 1f, mMidScale = 1.75f, mMaxScale = 3f;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // The MATRIX scale type is needed for the view to draw with setImageMatrix; the other
        // scale types lay the drawable out themselves.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so it is multiplied
                // onto the current scale: at scale 2, a factor of 1.1 asks for 2.2.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y is old position minus new position since the last scroll event, so
                // it is negated to move the picture with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps step through medium, maximum and back to minimum.
                float scale = getScale();
                // The 0.99 slack absorbs float drift left by postScale. From 1 the next step is
                // 1.75; 1.75 is not below 1.7325, so 3 comes next; at 3 the cycle returns to 1.
                float target = scale < mMidScale * 0.99f ? mMidScale : scale < mMaxScale * 0.99f ? mMaxScale : mMinScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    void setImageBounds(IGetImageBounds imageBounds) {
        mImageBounds = imageBounds;
    }

    float getMinimumScale() {
        return mMinScale;
    }

    void setMinimumScale(float scale) {
        mMinScale = scale;
    }

    void setMediumScale(float scale) {
        mMidScale = scale;
    }

    void setMaximumScale(float scale) {
        mMaxScale = scale;
    }

    float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Shows the drawable at the given scale, centered in the view.
     */
    void setScale(final float scale) {
        // The code below still runs now, with the zero size; the listener reruns setScale once
        // after layout and removes itself first, so the rerun does not register it again.
        if (mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
            // Not laid out yet: center again once the view has its size.
            mImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    setScale(scale);
                }
            });
        }
        Drawable d = mImageView.getDrawable();
        mMatrix.setScale(scale, scale);
        if (d != null) {
            mMatrix.postTranslate((mImageView.getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                    (mImageView.getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // The gesture detector sees events only while no pinch is running, so a pinch does not
        // also pan or count as a tap.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The clamped target divided by the current scale gives the relative factor: at 2, a
        // request for 4 clamps to 3, so 1.5 is posted around the focus point.
        float factor = Math.max(mMinScale, Math.min(mMaxScale, scale)) / getScale();
        mMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable d = mImageView.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mMatrix.mapRect(rect);
            Rect bounds = mImageBounds != null ? mImageBounds.getImageBounds()
                    : new Rect(0, 0, mImageView.getWidth(), mImageView.getHeight());
            mMatrix.postTranslate(offset(rect.left, rect.right, bounds.left, bounds.right),
                    offset(rect.top, rect.bottom, bounds.top, bounds.bottom));
        }
        mImageView.setImageMatrix(mMatrix);
    }

    /**
     * The shift along one side that makes [lo, hi] cover [min, max], or center it there when it is
     * shorter.
     */
    private static float offset(float lo, float hi, float min, float max) {
        // Picture [0, 200] in bounds [0, 300] is shorter and shifts by 50 to center. [50, 500] is
        // longer with its left edge inside, so it shifts by -50. [-300, 200] leaves a gap at the
        // right and shifts by 100.
        if (hi - lo <= max - min) {
            return (min + max - lo - hi) / 2f;
        }
        if (lo > min) {
            return min - lo;
        }
        return hi < max ? max - hi : 0f;
    }
}
