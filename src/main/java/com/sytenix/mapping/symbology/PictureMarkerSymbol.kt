package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrapperCachingFactory

import kotlinx.coroutines.flow.StateFlow

/**
 * A marker symbol that displays a picture.
 */
public class PictureMarkerSymbol internal constructor (
    internal val corePictureMarkerSymbol: CorePictureMarkerSymbol,
    addToCache: Boolean
) : MarkerSymbol(
    coreMarkerSymbol = corePictureMarkerSymbol,
), Loadable {

    /**
     * Creates a [PictureMarkerSymbol] with an empty default [CorePictureMarkerSymbol].
     */
    public constructor() : this(CorePictureMarkerSymbol(), true)

    /**
     * Creates a picture marker symbol from the given URL.
     *
     * @param url The location of the picture.
     */
    public constructor(url: String) : this(CorePictureMarkerSymbol(url), true)

    /**
     * Public constructors and createWithImage pass true, so the new core object is registered
     * against this wrapper. Factory passes its own flag through, so the cache decides whether a
     * wrapper it builds gets registered.
     */
    init {
        if (addToCache) Factory.cache(corePictureMarkerSymbol, this)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other != null && other is PictureMarkerSymbol -> {
                // Equality follows the wrapped core object, not the wrapper. Two wrappers around
                // the same core symbol compare equal.
                return corePictureMarkerSymbol == other.corePictureMarkerSymbol
            }
            else -> false
        }
    }

    /**
     * Converts the picture marker symbol to a multilayer point symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPointSymbol {
        // The !! makes a null conversion result throw instead of returning null.
        return MultilayerPointSymbol.Factory.convertToPublic(corePictureMarkerSymbol.toMultilayerSymbol())!!
    }

    override fun clone(): PictureMarkerSymbol {
        // The core clone is cast to CorePictureMarkerSymbol and wrapped through Factory. A
        // different core type would throw ClassCastException, and a null conversion would throw at
        // !!.
        return Factory.convertToPublic(corePictureMarkerSymbol.clone() as CorePictureMarkerSymbol)!!
    }

    /**
     * The scaling factor applied to the height of the picture marker symbol.
     */
    public var height: Float
        get() = corePictureMarkerSymbol.height
        set(value) {
            corePictureMarkerSymbol.height = value
        }

    /**
     * The image for the picture marker symbol.
     */
    private var _image: BitmapDrawable? = null
    public val image: BitmapDrawable?
        get() {
            // The first non-null drawable read from the core is kept and returned on later reads.
            // A null result leaves _image null, so the next read asks the core again.
            return _image ?: corePictureMarkerSymbol.image?.bitmapDrawable.also {
                _image = it
            }
        }

    /**
     * Opacity for the symbol.
     */
    public var opacity: Float
        get() = corePictureMarkerSymbol.opacity
        set(value) {
            corePictureMarkerSymbol.opacity = value
        }

    /**
     * The URL of the picture for this symbol.
     */
    public val url: String
        get() {
            return corePictureMarkerSymbol.url
        }

    /**
     * The scaling factor applied to the width of the picture marker symbol.
     */
    public var width: Float
        get() = corePictureMarkerSymbol.width
        set(value) {
            corePictureMarkerSymbol.width = value
        }

    /**
     * Handles loading of the [PictureMarkerSymbol].
     */
    private val loadableDelegate: Loadable = LoadableImplWithCore(corePictureMarkerSymbol)

    /**
     * Cancels the asynchronous load operation that was started from a previous call to [load].
     */
    override fun cancelLoad() {
        loadableDelegate.cancelLoad()
    }

    /**
     * The [LoadStatus] of the [PictureMarkerSymbol].
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    /**
     * Starts loading the [PictureMarkerSymbol] asynchronously.
     */
    override suspend fun load(): Result<Unit> {
        return loadableDelegate.load()
    }

    /**
     * Retries the loading of the [PictureMarkerSymbol] asynchronously.
     */
    override suspend fun retryLoad(): Result<Unit> {
        return loadableDelegate.retryLoad()
    }

    public companion object {

        /**
         * Creates a picture marker symbol from the given image.
         */
        public fun createWithImage(
            image: BitmapDrawable
        ): PictureMarkerSymbol {
            return PictureMarkerSymbol(CorePictureMarkerSymbol(image.coreImage), true).apply {
                // Stores the caller's own drawable, so image returns that instance instead of one
                // converted back from the core image.
                _image =  image
            }
        }
    }

    /**
     * Builds wrappers for core symbols, passing the core object and the cache flag to the internal
     * constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CorePictureMarkerSymbol, PictureMarkerSymbol>({ c, b ->
            PictureMarkerSymbol(c, b)
        })
}
