/*
 * Maps a FeatureFormSource onto the core layer: its core element, its core element type and, for a
 * collection, a core vector or array. Each single-source function tests the concrete kind in a
 * fixed order and throws UnsupportedOperationException for any other kind. The collection
 * functions take their element type from the first source only, then cast every source to that
 * kind before building the container.
 */
@file:JvmName("FeatureFormSourceKt")

package com.sytenix.mapping.featureforms

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.coreElementForSubtypeSubtable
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

/**
 * Branches are tried top to bottom and the first match wins, so an object that matches several
 * checks gets the earliest one; keep this order in step with coreElementType.
 */
public fun FeatureFormSource.getCoreElement(): CoreElement {
    return when (this) {
        is SubtypeSublayer -> coreElementForSubtypeSublayer
        is ArcGISFeatureTable -> coreElementForArcGISFeatureTable
        is Layer -> coreElementForLayer
        is SubtypeSubtable -> coreElementForSubtypeSubtable
        else -> throw UnsupportedOperationException("Cannot convert FeatureFormSource to CoreElement")
    }
}

/**
 * Returns the [FeatureFormSource] as a public class [T].
 *
 * @throws UnsupportedOperationException if the [FeatureFormSource] cannot be converted to
 * a supported public class.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> FeatureFormSource.toPublicClass(): T {
    // The cast to T is unchecked because T is erased, so a wrong T surfaces later as a
    // ClassCastException where the result is used, not here.
    return when (this) {
            is SubtypeSublayer -> this as T
            is ArcGISFeatureTable -> this as T
            is FeatureLayer -> this as T
            is SubtypeSubtable -> this as T
            else -> {
                throw UnsupportedOperationException("Cannot convert FeatureFormSource to a public class")
            }
    }
}

public fun FeatureFormSource.coreElementType(): CoreElementType {
return when (this) {
        is SubtypeSublayer -> CoreElementType.SUBTYPESUBLAYER
        is ArcGISFeatureTable -> CoreElementType.ARCGISFEATURETABLE
        is Layer -> CoreElementType.LAYER
        is SubtypeSubtable -> CoreElementType.SUBTYPESUBTABLE
        else -> {
            throw UnsupportedOperationException("Cannot convert FeatureFormSource to CoreElementType.")
        }
    }
}

/**
 * Only the first element decides the type; an empty iterable gives VARIANT, and later elements are
 * not checked.
 */
public fun Iterable<FeatureFormSource>.coreElementType(): CoreElementType {
    val firstElement = firstOrNull()
    return firstElement?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Every element must be the same kind as the first: for [subtypeSublayer, featureTable] the type
 * is SUBTYPESUBLAYER and the second element fails the cast to SubtypeSublayer. The
 * coreElementType() argument in each branch is evaluated on this iterable, so it repeats the type
 * found above.
 */
public fun Iterable<FeatureFormSource>.createCoreVector(): CoreVector {
    val coreElementType = coreElementType()
    return when (coreElementType) {
        CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer?>() as SubtypeSublayer }.createCoreVector(coreElementType())
        CoreElementType.ARCGISFEATURETABLE -> map { it.toPublicClass<ArcGISFeatureTable?>() as ArcGISFeatureTable }.createCoreVector(
            coreElementType()
        )
        CoreElementType.LAYER -> map { it.toPublicClass<Layer?>() as Layer }.createCoreVector(coreElementType())
        CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable?>() as SubtypeSubtable }.createCoreVector(
            coreElementType()
        )
        // Reached for an empty iterable, which passes through unchanged with VARIANT.
        CoreElementType.VARIANT -> map { it }.createCoreVector(coreElementType())
        else -> {
            throw UnsupportedOperationException("Cannot convert Iterable<FeatureFormSource> to a CoreVector.")
        }
    }
}


/**
 * Same steps as createCoreVector but builds a CoreArray, with the same first-element rule and
 * VARIANT for an empty iterable.
 */
public fun Iterable<FeatureFormSource>.createCoreArray(): CoreArray {
    val coreElementType = coreElementType()
    return when (coreElementType) {
        CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer?>() as SubtypeSublayer }.createCoreArray(coreElementType())
        CoreElementType.ARCGISFEATURETABLE -> map { it.toPublicClass<ArcGISFeatureTable?>() as ArcGISFeatureTable }.createCoreArray(coreElementType())
        CoreElementType.LAYER -> map { it.toPublicClass<Layer?>() as Layer }.createCoreArray(coreElementType())
        CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable?>() as SubtypeSubtable }.createCoreArray(coreElementType())
        CoreElementType.VARIANT -> map { it }.createCoreArray(coreElementType())
        else -> {
            throw UnsupportedOperationException("Cannot convert Iterable<FeatureFormSource> to a CoreArray.")
        }
    }
}
