package com.sytenix.portal

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreLoadableImage
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class that represents an image that can be loaded. It can be constructed from a
 * [BitmapDrawable] or a Uri.
 *
 * The LoadableImage is a [Loadable], so the image must be loaded before it can be used.
 */
public class LoadableImage internal constructor(
    internal val coreLoadableImage: CoreLoadableImage
) : Loadable by LoadableImplWithCore(coreLoadableImage) {

    /**
     * Stores the uri now so the getter never has to ask the core object for it.
     */
    internal constructor(uri: String) : this(CoreLoadableImage(uri)) {
        _uri = uri
    }

    /** The image for this loadable image. It is null until it is
     * fetched or decoded. */
    private var _image: BitmapDrawable? = null
    private var _uri: String? = null

    public val image: BitmapDrawable?
        get() {
            // Fetched lazily and cached. If the core object has no image yet, this stays null and
            // is tried again on the next read.
            if (_image == null) {
                _image = coreLoadableImage.getImage()?.bitmapDrawable
            }
            return _image
        }

    public val uri: String?
        get() {
            // Same lazy caching as image. A null from the core object is retried on the next read.
            if (_uri == null) {
                _uri = coreLoadableImage.getURI()
            }
            return _uri
        }

    public companion object {
        public fun createWithImage(image: BitmapDrawable): LoadableImage =
            LoadableImage(CoreLoadableImage(image.coreImage)).also {
                // Keeps the caller's drawable, so image returns that same instance instead of a
                // copy rebuilt from the core image.
                it._image = image
            }
    }

    /**
     * Wraps core objects that already exist, such as those handed back from native code.
     */
    internal object Factory : WrappingFactory<CoreLoadableImage, LoadableImage>(::LoadableImage)
}
