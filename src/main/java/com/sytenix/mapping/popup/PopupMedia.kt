package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePopupMedia
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ChartImageParameters

import java.util.concurrent.CancellationException

/**
 * A popup element that represents a media object (such as a chart or image).
 */
public class PopupMedia internal constructor(internal val corePopupMedia: CorePopupMedia) {

    /**
     * Creates an empty instance of a PopupMedia.
     */
    public constructor() : this(CorePopupMedia())

    /**
     * Caches the public wrapper so repeated reads of value return the same object. A null core
     * value is never cached, so conversion is retried on each read.
     */
    private var _value: PopupMediaValue? = null

    /**
     * A caption for this media object.
     */
    public var caption: String
        get() = corePopupMedia.caption
        set(value) {
            corePopupMedia.caption = value
        }

    /**
     * An interval at which the image will be refreshed by fetching its source url again.
     */
    public var imageRefreshInterval: Long
        get() = corePopupMedia.imageRefreshInterval
        set(value) {
            corePopupMedia.imageRefreshInterval = value
        }

    /**
     * The title of the media object.
     */
    public var title: String
        get() = corePopupMedia.title
        set(value) {
            corePopupMedia.title = value
        }

    /**
     * The type of the media object.
     */
    public var type: PopupMediaType
        get() = PopupMediaType.Factory.convertToPublic(corePopupMedia.type)
        set(value) {
            corePopupMedia.type = value.corePopupMediaType
        }

    /**
     * The value for the media object.
     */
    public var value: PopupMediaValue?
        get() =
            _value ?: PopupMediaValue.Factory.convertToPublic(corePopupMedia.value).also { _value = it }
        set(value) {
            // The cache and the core value are updated together so the getter never returns a
            // stale wrapper. Assigning null clears both.
            _value = value
            corePopupMedia.value = value?.corePopupMediaValue
        }

    /**
     * Draws a chart as a ChartImage.
     */
    public suspend fun generateChart(
        parameters: ChartImageParameters
    ): Result<ChartImage> {
        val result = runCatching {
            // A null task or chart image fails the !! check, and the resulting
            // NullPointerException is caught by runCatching and returned as a failure.
            CoreTaskWrapper.Factory.convertToPublic(corePopupMedia.generateChartAsync(parameters.coreChartImageParameters))!!
                .await { ChartImage.Factory.convertToPublic(it.valueAsChartImage)!! }
        }
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so it is rethrown here to let the
        // calling coroutine cancel.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    internal object Factory :
        WrappingFactory<CorePopupMedia, PopupMedia>(::PopupMedia)
}

/**
 * The internal core instance of a PopupMedia as a CoreElement.
 */
internal val PopupMedia.coreElementForPopupMedia: CoreElement
    get() = CoreElement.fromPopupMedia(this.corePopupMedia)
