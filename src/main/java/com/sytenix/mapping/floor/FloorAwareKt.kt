package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer

/**
 * Returns the [CoreElement] that represents this [FloorAware]. Throws if it cannot be converted.
 *
 * @suppress
 */
internal val FloorAware.coreElement: CoreElement
    get() = when (this) {
        is Layer -> coreElementForLayer
        else -> throw UnsupportedOperationException("Cannot convert FloorAware to CoreElement")
    }

/**
 * Returns the public class that represents this [FloorAware]. Throws if it cannot be converted.
 *
 * @suppress
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> FloorAware.toPublicClass(): T = when (this) {
    is ArcGISSceneLayer -> this
    is FeatureLayer -> this
    else -> throw UnsupportedOperationException("Cannot convert FloorAware to a public class")
} as T

/**
 * Returns the [CoreElementType] that represents this [FloorAware]. Throws if it cannot be converted.
 *
 * @suppress
 */
internal fun FloorAware.coreElementType(): CoreElementType = when (this) {
    is Layer -> CoreElementType.LAYER
    else -> throw UnsupportedOperationException("Cannot convert FloorAware to CoreElementType.")
}

/**
 * Returns the [CoreElementType] of the first element of this [Iterable], or
 * [CoreElementType.VARIANT] if it is empty.
 *
 * @suppress
 */
internal fun Iterable<FloorAware>.coreElementType(): CoreElementType =
    this.firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Returns the [CoreVector] that represents this [Iterable]. Throws if it cannot be converted.
 *
 * @suppress
 */
internal fun Iterable<FloorAware>.createCoreVector(): CoreVector {
    // The element type comes from the first element only. An empty iterable gives VARIANT, and a
    // first element that is not a Layer throws. For LAYER, every element must be an
    // ArcGISSceneLayer or FeatureLayer, otherwise toPublicClass throws. Example: a FeatureLayer
    // followed by a non-Layer element throws.
    return when (coreElementType()) {
        CoreElementType.LAYER -> this.map { it.toPublicClass<Layer>() }.createCoreVector(coreElementType())
        // Only an empty iterable reaches this branch, so the result is an empty vector.
        CoreElementType.VARIANT -> this.toList().createCoreVector(coreElementType())
        else -> throw UnsupportedOperationException("Cannot convert Iterable<FloorAware> to a CoreVector.")
    }
}

/**
 * Returns the [CoreArray] that represents this [Iterable]. Throws if it cannot be converted.
 *
 * @suppress
 */
internal fun Iterable<FloorAware>.createCoreArray(): CoreArray {
    // Same type selection and throwing rules as createCoreVector. For example, an empty iterable
    // gives an empty VARIANT array.
    return when (coreElementType()) {
        CoreElementType.LAYER -> this.map { it.toPublicClass<Layer>() }.createCoreArray(coreElementType())
        CoreElementType.VARIANT -> this.toList().createCoreArray(coreElementType())
        else -> throw UnsupportedOperationException("Cannot convert Iterable<FloorAware> to a CoreArray.")
    }
}
