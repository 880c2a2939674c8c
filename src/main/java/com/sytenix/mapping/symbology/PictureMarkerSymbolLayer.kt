package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Color
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

import kotlinx.coroutines.flow.StateFlow

/**
 * A [MarkerSymbolLayer] that displays an image.
 */
public class PictureMarkerSymbolLayer internal constructor (
    internal val corePictureMarkerSymbolLayer: CorePictureMarkerSymbolLayer
) : MarkerSymbolLayer(
    corePictureMarkerSymbolLayer
), Loadable {

    /**
     * Creates a symbol layer.
     *
     * @param uri The location of the image.
     */
    public constructor(uri: String) : this(
        CorePictureMarkerSymbolLayer(
            uri
        )
    )

    /**
     * The image for this symbol layer.
     */
    private var _image: BitmapDrawable? = null
    public val image: BitmapDrawable?
        get() = _image ?: corePictureMarkerSymbolLayer.image?.bitmapDrawable.also {
            // The first non-null drawable from the core is kept. A null result leaves _image null,
            // so later reads query the core again.
            _image = it
        }

    /**
     * A color that is painted over an image.
     */
    public var tintColor: Color
        get() = Color.Factory.convertToPublic(corePictureMarkerSymbolLayer.tintColor)!!
        set(value) {
            // Only the core form of the color is stored. The getter converts it back on every
            // read, and !! throws if that conversion yields null.
            corePictureMarkerSymbolLayer.tintColor = value.coreColor
        }

    /**
     * The URI of the image.
     */
    public val uri : String
        get() = corePictureMarkerSymbolLayer.uri

    override fun clone(): PictureMarkerSymbolLayer {
        // The cast throws ClassCastException if the core clone is another layer type.
        return Factory.convertToPublic(corePictureMarkerSymbolLayer.clone() as CorePictureMarkerSymbolLayer)!!
    }

    /**
     * Handles loading of the [PictureMarkerSymbolLayer].
     */
    private val loadableDelegate: Loadable = LoadableImplWithCore(corePictureMarkerSymbolLayer)

    /**
     * Cancels the asynchronous load operation that was started from a previous call to [load].
     */
    override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    /**
     * The [LoadStatus] of the [PictureMarkerSymbolLayer].
     */
    override val loadStatus: StateFlow<LoadStatus> get() = loadableDelegate.loadStatus

    /**
     * Starts loading the [PictureMarkerSymbolLayer] asynchronously.
     */
    override suspend fun load(): Result<Unit> {
        return loadableDelegate.load()
    }

    /**
     * Retries the loading of the [PictureMarkerSymbolLayer] asynchronously.
     */
    override suspend fun retryLoad(): Result<Unit> {
        return loadableDelegate.retryLoad()
    }

    public companion object {

        /**
         * Creates a picture marker symbol layer from the given image.
         */
        public fun createWithImage(
            image: BitmapDrawable
        ): PictureMarkerSymbolLayer {
            return PictureMarkerSymbolLayer(
                CorePictureMarkerSymbolLayer(
                    image.coreImage
                )
            ).apply {
                // Keeps the caller's drawable, so image returns this instance rather than a
                // conversion of the core image.
                _image = image
            }
        }
    }

    /**
     * Unlike PictureMarkerSymbol, this factory passes no cache flag, and the constructor does not
     * register the wrapper anywhere.
     */
    internal object Factory :
        WrappingFactory<CorePictureMarkerSymbolLayer, PictureMarkerSymbolLayer>({ c ->
            PictureMarkerSymbolLayer(c)
        })
}
