package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyGraphicsOverlayResult
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.popup.Popup
import com.sytenix.internal.jni.CoreElement

/**
 * The results of an identify graphics overlay operation.
 */
public class IdentifyGraphicsOverlayResult(
    internal val coreIdentifyGraphicsOverlayResult: CoreIdentifyGraphicsOverlayResult
) {

    /** The graphics overlay that was identified. */
    public val graphicsOverlay: GraphicsOverlay by lazy {
        // Converted once, on first access, under the default synchronized lazy. The `!!` throws if
        // the core overlay cannot be converted.
        GraphicsOverlay.Factory.convertToPublic(
            coreIdentifyGraphicsOverlayResult.graphicsOverlay
        )!!
    }

    /** An exception that occurred while performing the identify operation against a graphics overlay. */
    public val error: Throwable? by lazy(LazyThreadSafetyMode.NONE) {
        // With LazyThreadSafetyMode.NONE, simultaneous first reads from two threads may convert
        // the error twice. Null means no error was reported.
        coreIdentifyGraphicsOverlayResult.error?.convertToPublic()
    }

    /** The graphics that were identified. */
    public val graphics : List<Graphic>
        get() = coreIdentifyGraphicsOverlayResult.graphics.convertToPublic()

    /** The geo elements that were identified. */
    public val geoElements : List<GeoElement>
        get() = coreIdentifyGraphicsOverlayResult.geoElements.convertToPublic()

    /** Popups that were created from the identified geo elements. */
    public val popups : List<Popup>
        get() = coreIdentifyGraphicsOverlayResult.popups.convertToPublic()


    /**
     * Only graphicsOverlay and error are cached. graphics, geoElements and popups convert the core
     * collection again on every read.
     */
    internal object Factory : WrappingFactory<CoreIdentifyGraphicsOverlayResult, IdentifyGraphicsOverlayResult>(
        ::IdentifyGraphicsOverlayResult
    )
}

/**
 * Returns a core element for `this` [IdentifyGraphicsOverlayResult]
 */
internal val IdentifyGraphicsOverlayResult.coreElementForIdentifyGraphicsOverlayResult
    get() = CoreElement.fromIdentifyGraphicsOverlayResult(coreIdentifyGraphicsOverlayResult)
