package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A symbol layer used to render a symbol layer of polygon using a picture.
 */
public class PictureFillSymbolLayer(internal val corePictureFillSymbolLayer: CorePictureFillSymbolLayer) :
    FillSymbolLayer(corePictureFillSymbolLayer),
    Loadable by LoadableImplWithCore(corePictureFillSymbolLayer) {

    /**
     * Creates a PictureFillSymbolLayer from a URI or content URI to a picture.
     */
    public constructor(
        uri: String
    ) : this(CorePictureFillSymbolLayer(uri))

    private var _image: BitmapDrawable? = null

    /**
     * The image associated with the picture, or null if it wasn't set.
     */
    public val image: BitmapDrawable?
        get() {
            // Same lazy caching as PictureFillSymbol.image: a null core image is not cached and is
            // queried again on the next read.
            return _image
                ?: corePictureFillSymbolLayer.image?.let {
                    it.bitmapDrawable.also { drawable -> _image = drawable }
                }
        }

    /**
     * The color used to tint the picture.
     */
    public var tintColor: Color
        get() = Color.Factory.convertToPublic(corePictureFillSymbolLayer.tintColor)!!
        set(value) {
            corePictureFillSymbolLayer.tintColor = value.coreColor
        }

    /**
     * A unique resource identifier (URI) referencing the picture.
     * Empty if the picture was set as a [BitmapDrawable].
     */
    public val uri: String
        get() = corePictureFillSymbolLayer.uri

    /**
     * The clone wraps a copy of the core layer, so changes to it do not affect this layer.
     */
    override fun clone(): PictureFillSymbolLayer {
        return Factory.convertToPublic(corePictureFillSymbolLayer.clone() as CorePictureFillSymbolLayer)!!
    }

    public companion object {
        /**
         * Keeps the caller's drawable so image returns it without converting back. uri is empty
         * for layers made this way.
         */
        public fun createWithImage(image: BitmapDrawable): PictureFillSymbolLayer {
            return PictureFillSymbolLayer(CorePictureFillSymbolLayer(image.coreImage)).also {
                // cache image
                it._image = image
            }
        }
    }

    /**
     * Plain wrapping factory. Unlike PictureFillSymbol, construction here registers no wrapper in
     * a cache.
     */
    internal object Factory : WrappingFactory<CorePictureFillSymbolLayer, PictureFillSymbolLayer>(
        ::PictureFillSymbolLayer
    )
}
