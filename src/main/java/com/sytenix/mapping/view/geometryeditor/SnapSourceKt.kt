package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay

/**
 * Casts the [SnapSource] to a [CoreElement] class.
 */
internal val SnapSource.coreElement: CoreElement
    get() = when (this) {
        is SubtypeSublayer -> coreElementForSubtypeSublayer
        is GraphicsOverlay -> coreElementForGraphicsOverlay
        is Layer -> coreElementForLayer
        else -> throw UnsupportedOperationException("Cannot convert SnapSource to CoreElement")
    }

/**
 * Helper method to cast a SnapSource to a public class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> SnapSource.toPublicClass(): T {
    // Only subtype sublayers, graphics overlays and feature layers pass. Any other source throws,
    // including a Layer that is not a FeatureLayer. The cast to T is unchecked because of erasure,
    // so a wrong T fails only where the result is used.
    return when (this) {
        is SubtypeSublayer -> this as T
        is GraphicsOverlay -> this as T
        is FeatureLayer -> this as T
        else -> throw UnsupportedOperationException("Cannot convert SnapSource to a public class")
    }
}

/**
 * Extension function that returns the appropriate [CoreElementType] based on the type of
 * [SnapSource].
 */
internal fun SnapSource.coreElementType(): CoreElementType =
    when (this) {
        is SubtypeSublayer -> CoreElementType.SUBTYPESUBLAYER
        is GraphicsOverlay -> CoreElementType.GRAPHICSOVERLAY
        is Layer -> CoreElementType.LAYER
        else -> throw UnsupportedOperationException("Cannot convert SnapSource to CoreElementType.")
    }

/**
 * Extension function that returns the appropriate [CoreElementType] based on the type of
 * [Iterable<SnapSource>].
 */
internal fun Iterable<SnapSource>.coreElementType(): CoreElementType =
    this.firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Extension function that converts an [Iterable<SnapSource>] to a [CoreVector] of
 * the appropriate type, based on the type of SnapSource in the iterable.
 */
internal fun Iterable<SnapSource>.createCoreVector(): CoreVector {
    // The first element alone decides the type for every element, so mixed sources are not
    // supported. An empty iterable gives VARIANT.
    val elementType = coreElementType()
    val publicClassList = when (elementType) {
        // A SubtypeSublayer is tested before Layer in coreElementType, so it maps here and not to
        // LAYER.
        CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer>() }
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>() }
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        // Empty input reaches this branch and becomes an empty VARIANT vector.
        CoreElementType.VARIANT -> toList()
        else -> throw UnsupportedOperationException("Cannot convert Iterable<SnapSource> to a CoreVector.")
    }
    return publicClassList.createCoreVector(coreElementType())
}

/**
 * Extension function that converts an [Iterable<SnapSource>] to a [CoreArray] of
 * the appropriate type, based on the type of SnapSource in the iterable.
 */
internal fun Iterable<SnapSource>.createCoreArray(): CoreArray {
    // Same typing rule as createCoreVector: the first element sets the type and empty input gives
    // VARIANT.
    val elementType = coreElementType()
    val publicClassList = when (elementType) {
        CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer>() }
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>() }
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        // Empty input reaches this branch and becomes an empty VARIANT array.
        CoreElementType.VARIANT -> toList()
        else -> throw UnsupportedOperationException("Cannot convert Iterable<SnapSource> to a CoreArray.")
    }
    return publicClassList.createCoreArray(coreElementType())
}
