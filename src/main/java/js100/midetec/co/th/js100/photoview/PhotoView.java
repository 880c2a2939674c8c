/*
 * An ImageView whose zoom and pan are handled by a PhotoViewAttacher built in the constructor. The
 * public scale setters and addListener only forward to the attacher, and each new drawable resets
 * the view to the attacher's minimum scale.
 */
package js100.midetec.co.th.js100.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and panned by touch (see PhotoViewAttacher). Setting a drawable
 * shows it at the minimum scale.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        // The shorter constructors chain to the three-argument one, so every path creates the
        // attacher.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttacher = new PhotoViewAttacher(this);
    }

    /**
     * Limits panning: the picture must keep covering the rectangle the listener gives.
     */
    public void addListener(PhotoViewAttacher.IGetImageBounds listener) {
        mAttacher.setImageBounds(listener);
    }

    public void setMinimumScale(float scale) {
        mAttacher.setMinimumScale(scale);
    }

    public void setMediumScale(float scale) {
        mAttacher.setMediumScale(scale);
    }

    public void setMaximumScale(float scale) {
        mAttacher.setMaximumScale(scale);
    }

    public void setScale(float scale) {
        mAttacher.setScale(scale);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the ImageView constructor sets a drawable from the layout.
        if (mAttacher != null) {
            // The minimum is read at call time, so setMinimumScale must come before
            // setImageDrawable, or setImageBitmap, which goes through it, to affect the first
            // display. Any zoom is lost whenever the image changes.
            mAttacher.setScale(mAttacher.getMinimumScale());
        }
    }
}
