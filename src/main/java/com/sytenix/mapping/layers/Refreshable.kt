package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray as platformCreateCoreArray
import com.sytenix.internal.platformextensions.createCoreVector as platformCreateCoreVector

/** Gets a core element for the Refreshable.
 *
 * @suppress
 */
public val Refreshable.coreElement: CoreElement
    get() = if (this is Layer) this.coreElementForLayer else
        throw UnsupportedOperationException("Cannot convert Refreshable to CoreElement")

/** Gets the public class for the Refreshable. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Refreshable.toPublicClass(): T = when (this) {
    is ArcGISMapImageLayer -> this as T
    is ArcGISTiledLayer -> this as T
    is FeatureLayer -> this as T
    is WmsLayer -> this as T
    else -> throw UnsupportedOperationException("Cannot convert Refreshable to a public class")
}

/** Gets the core element type for the Refreshable. */
internal fun Refreshable.coreElementType(): CoreElementType = when (this) {
    is Layer -> CoreElementType.LAYER
    else -> throw UnsupportedOperationException("Cannot convert Refreshable to CoreElementType.")
}

/** Gets the core element type for the Iterable of Refreshable. */
internal fun Iterable<Refreshable>.coreElementType(): CoreElementType = firstOrNull()?.coreElementType() ?:
    CoreElementType.VARIANT

/** Converts an Iterable of Refreshable objects to a CoreVector. */
internal fun Iterable<Refreshable>.createCoreVector(): CoreVector = when (coreElementType()) {
    // The element type comes from the first element only, so every element must be one of the four
    // layer types accepted by toPublicClass, or this throws.
    CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.platformCreateCoreVector(coreElementType())
    // Only reached for an empty iterable, since any non-empty one is either LAYER or has already
    // thrown.
    CoreElementType.VARIANT -> map { it as Refreshable }.platformCreateCoreVector(coreElementType())
    else -> throw UnsupportedOperationException("Cannot convert Iterable<Refreshable> to a CoreVector.")
}

/** Converts an Iterable of Refreshable objects to a CoreArray. */
internal fun Iterable<Refreshable>.createCoreArray(): CoreArray = when (coreElementType()) {
    // Same rule as createCoreVector: the first element decides the type, and any element that
    // isn't one of the four layer types throws.
    CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.platformCreateCoreArray(coreElementType())
    CoreElementType.VARIANT -> map { it as Refreshable }.platformCreateCoreArray(coreElementType())
    else -> throw UnsupportedOperationException("Cannot convert Iterable<Refreshable> to a CoreArray.")
}

/**
 * A layer that updates its data at defined intervals.
 */
public interface Refreshable {

    /**
     * The refresh interval of the layer, or null if the layer does not refresh automatically.
     */
    public var refreshInterval: Long?
}
