package com.sytenix.mapping.view

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Polygon
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreImageFrame
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

class ImageFrame internal constructor(
    internal val coreImageFrame: CoreImageFrame
) : Loadable by LoadableImplWithCore(coreImageFrame) {

    /** Creates an image frame from a URL. */
    constructor(uri: String) : this(CoreImageFrame(uri))

    /** Creates an image frame from a URL and an envelope. */
    constructor(uri: String, extent: Envelope) : this(CoreImageFrame(uri, extent.coreEnvelope)) {
        // Seeds the cache with the caller's envelope, so extent returns this same instance instead
        // of converting the core copy.
        this._extent = extent
    }

    /** Creates an image frame from a URL and a quadrilateral. */
    constructor(uri: String, quadrilateral: Polygon) : this(CoreImageFrame(uri, quadrilateral.corePolygon)) {
        // Seeds the cache with the caller's polygon, so quadrilateral returns this same instance.
        this._quadrilateral = quadrilateral
    }

    /**
     * The extent of the image expressed by an [Envelope].
     */
    private var _extent: Envelope? = null
    val extent: Envelope?
        get() {
            // A null extent is never cached, so a frame built from a quadrilateral asks the core
            // object on every read.
            _extent?.let { return it }
            return Envelope.Factory.convertToPublic(coreImageFrame.getExtent())
                .also {
                    _extent = it
                }
        }

    /**
     * A BitmapDrawable for this ImageFrame.
     */
    private var _image: BitmapDrawable? = null
    val image: BitmapDrawable?
        get() {
            _image?.let { return it }
            // The bitmap is built once and reused; if the core object has no image yet, null is
            // returned and the next read tries again.
            return coreImageFrame.getImage()?.bitmapDrawable
                .also {
                    _image = it
                }
        }

    /**
     * The quadrilateral plane of the image expressed by a [Polygon].
     */
    private var _quadrilateral: Polygon? = null
    val quadrilateral: Polygon?
        get() {
            _quadrilateral?.let { return it }
            // As with extent, only a non-null polygon is kept.
            return Polygon.Factory.convertToPublic(coreImageFrame.getQuadrilateral())
                .also {
                    _quadrilateral = it
                }
        }

    /**
     * The fully qualified URL to a supported image.
     */
    val uri: String
        get() = coreImageFrame.getURI()

    companion object {
        /**
         * Create an image frame from a bitmap drawable and an envelope.
         */
        fun createWithImageAndExtent(image: BitmapDrawable, extent: Envelope): ImageFrame {
            // The drawable is converted to a core image first because the core constructor takes
            // only the core form.
            val coreImage = image.coreImage
            // Both caches are filled with the caller's objects, so image and extent return exactly
            // what was passed in.
            return ImageFrame(CoreImageFrame(coreImage, extent.coreEnvelope)).also {
                it._image = image
                it._extent = extent
            }
        }

        /**
         * Create an image frame from a bitmap drawable and a quadrilateral.
         */
        fun createWithImageAndQuadrilateral(image: BitmapDrawable, quadrilateral: Polygon): ImageFrame {
            // The drawable is converted to a core image first because the core constructor takes
            // only the core form.
            val coreImage = image.coreImage
            return ImageFrame(CoreImageFrame(coreImage, quadrilateral.corePolygon)).also {
                it._image = image
                it._quadrilateral = quadrilateral
            }
        }
    }

    internal object Factory : WrappingFactory<CoreImageFrame, ImageFrame>(::ImageFrame)

}

/**
 * Returns a core element for `this` [ImageFrame]
 */
internal val ImageFrame.coreElementForImageFrame
    get() = CoreElement.fromImageFrame(coreImageFrame)
