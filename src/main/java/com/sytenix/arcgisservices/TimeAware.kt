package com.sytenix.arcgisservices

import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.StateFlow
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.KmlLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.layers.WmsLayer
import com.sytenix.mapping.layers.coreElementForLayer

/**
 * This interface provides time-aware behavior to a layer or data source.
 */
public interface TimeAware {

    /**
     * The full time extent of the data.
     */
    public val fullTimeExtent: StateFlow<TimeExtent>

    /**
     * Whether time filtering is supported.
     */
    public val supportsTimeFiltering: Boolean

    /**
     * The time interval of the data.
     */
    public val timeInterval: TimeValue

    /**
     * Whether time filtering is enabled.
     */
    public var isTimeFilteringEnabled: Boolean

    /**
     * An offset to use when determining the layer's current time extent that was used to return the data. When not null,
     * the offset is added to the start and end of the layer's current time extent.
     */
    public var timeOffset: TimeValue?

}

/**
 * Only Layer implementations have a core element. Any other TimeAware throws instead of returning
 * a placeholder.
 */
internal val TimeAware.coreElement: CoreElement
    get() = when (this) {
        is Layer -> this.coreElementForLayer
        else -> throw UnsupportedOperationException("Cannot convert TimeAware to CoreElement")
    }

/**
 * Convert a [TimeAware] to a public class.
 */
internal inline fun <reified T> TimeAware.toPublicClass(): T =
    when (this) {
        is ArcGISMapImageLayer -> this
        is FeatureLayer -> this
        is RasterLayer -> this
        is WmsLayer -> this
        is KmlLayer -> this
        else -> throw UnsupportedOperationException("Cannot convert TimeAware to a public class")
    } as T

/**
 * The public [CoreElementType] of a [TimeAware].
 */
internal fun TimeAware.coreElementType(): CoreElementType =
    when (this) {
        is Layer -> CoreElementType.LAYER
        else -> throw UnsupportedOperationException("Cannot convert TimeAware to CoreElementType.")
    }

/**
 * The common public [CoreElementType] of a [Iterable] of [TimeAware]s.
 */
internal fun Iterable<TimeAware>.coreElementType(): CoreElementType {
    // Only the first element decides the type. Later elements are not checked here, and an empty
    // iterable gives VARIANT.
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Convert this [Iterable] of [TimeAware]s to a [CoreVector].
 */
internal fun Iterable<TimeAware>.createCoreVector(): CoreVector {
    val listForNative = when (coreElementType()) {
        // The type comes from the first element only, so a later element that is not one of the
        // listed layer classes makes toPublicClass throw during mapping.
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        // Only an empty iterable reaches VARIANT, because a non-Layer first element makes
        // coreElementType() throw.
        CoreElementType.VARIANT -> this.toList()
        else -> throw UnsupportedOperationException("Cannot convert Iterable<TimeAware> to a CoreVector.")
    }
    // coreElementType() runs again here and gives the same result, because it only reads the first
    // element of the same input.
    return listForNative.createCoreVector(coreElementType())
}

/**
 * Convert this [Iterable] of [TimeAware] to a [CoreArray].
 */
internal fun Iterable<TimeAware>.createCoreArray(): CoreArray {
    val listForNative = when (coreElementType()) {
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        CoreElementType.VARIANT -> this.toList()
        else -> throw UnsupportedOperationException("Cannot convert Iterable<TimeAware> to a CoreArray.")
    }
    // The array is built with the same element type that chose the list above, LAYER or VARIANT.
    return listForNative.createCoreArray(coreElementType())
}
