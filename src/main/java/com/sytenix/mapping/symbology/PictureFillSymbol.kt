package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A symbol used to render the fill area of a polygon using a picture.
 *
 * Use a [PictureFillSymbol] to render the geometry of a polygon graphic with a picture-filled polygon.
 */
public class PictureFillSymbol(
    internal val corePictureFillSymbol: CorePictureFillSymbol,
    addToCache: Boolean
) :
    FillSymbol(corePictureFillSymbol), Loadable by LoadableImplWithCore(corePictureFillSymbol) {

    public constructor() : this(CorePictureFillSymbol(), true)

    /**
     * A picture as a content URL.
     */
    public constructor(url: String) : this(CorePictureFillSymbol(url), true)

    init {
        // Registers this wrapper in Factory's cache under its core object. The public constructors
        // and createWithImage always pass true; callers that pass false skip registration.
        if (addToCache) {
            // add to cache
            Factory.cache(corePictureFillSymbol, this)
        }
    }

    /**
     * The rotation angle in degrees clockwise around the z-axis from the symbol coordinate system's origin.
     */
    public var angle: Double
        get() = corePictureFillSymbol.angle
        set(value) {
            corePictureFillSymbol.angle = value
        }

    /**
     * The height of the image.
     */
    public var height: Float
        get() = corePictureFillSymbol.height
        set(value) {
            corePictureFillSymbol.height = value
        }

    private var _image: BitmapDrawable? = null

    /**
     * The image associated with the picture, or null if it wasn't set.
     */
    public val image: BitmapDrawable?
        get() {
            // The converted drawable is cached on first read. If the core has no image, null is
            // returned, nothing is cached, and the next read checks the core again.
            return _image ?: corePictureFillSymbol.image?.let {
                _image = it.bitmapDrawable
                return _image
            }
        }

    /**
     * The offset along the x-axis distance relative to the symbol coordinate system origin.
     */
    public var offsetX: Double
        get() = corePictureFillSymbol.offsetX
        set(value) {
            corePictureFillSymbol.offsetX = value
        }

    /**
     * The offset along the y-axis distance relative to the symbol coordinate system origin.
     */
    public var offsetY: Double
        get() = corePictureFillSymbol.offsetY
        set(value) {
            corePictureFillSymbol.offsetY = value
        }

    /**
     * The opacity of the image, ranging between 0.0 (fully transparent) and 1.0 (fully opaque).
     */
    public var opacity: Float
        get() = corePictureFillSymbol.opacity
        set(value) {
            corePictureFillSymbol.opacity = value
        }

    /**
     * The factor to scale the image horizontally, where 1.0 represents no scaling.
     */
    public var scaleX: Double
        get() = corePictureFillSymbol.scaleX
        set(value) {
            corePictureFillSymbol.scaleX = value
        }

    /**
     * The factor to scale the image vertically, where 1.0 represents no scaling.
     */
    public var scaleY: Double
        get() = corePictureFillSymbol.scaleY
        set(value) {
            corePictureFillSymbol.scaleY = value
        }

    /**
     * A unique resource locator (URL) referencing the picture.
     * Empty if the fill pattern was set as a [BitmapDrawable].
     */
    public val url: String
        get() = corePictureFillSymbol.url

    /**
     * The width of the image.
     */
    public var width: Float
        get() = corePictureFillSymbol.width
        set(value) {
            corePictureFillSymbol.width = value
        }

    /**
     * Two wrappers are equal when their core objects are equal, not only when they are the same
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is PictureFillSymbol?
                && (corePictureFillSymbol == other?.corePictureFillSymbol)
    }

    /**
     * Returns a [MultilayerPolygonSymbol] from this [PictureFillSymbol].
     * */
    public fun toMultilayerSymbol(): MultilayerPolygonSymbol {
        // Builds a new multilayer polygon symbol from the core conversion. The !! treats a null
        // result as impossible.
        return MultilayerPolygonSymbol.Factory.convertToPublic(corePictureFillSymbol.toMultilayerSymbol())!!
    }

    override fun clone(): PictureFillSymbol {
        return Factory.convertToPublic(corePictureFillSymbol.clone() as CorePictureFillSymbol)!!
    }

    public companion object {
        /**
         * Keeps the caller's drawable so image returns that same object instead of converting it
         * back from the core image. url is empty for symbols made this way.
         */
        public fun createWithImage(image: BitmapDrawable): PictureFillSymbol {
            return PictureFillSymbol(
                CorePictureFillSymbol(image.coreImage),
                true
            ).also {
                // cache image
                it._image = image
            }
        }
    }

    /**
     * Caching factory, so converting the same core object can reuse the registered wrapper.
     */
    internal object Factory :
        WrapperCachingFactory<CorePictureFillSymbol, PictureFillSymbol>(::PictureFillSymbol)
}
