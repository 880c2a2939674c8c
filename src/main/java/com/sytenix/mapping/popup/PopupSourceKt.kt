/*
 * Bridges PopupSource values to the native core layer by testing each source against the known
 * source kinds. A single source yields its core element, its element type tag, or itself cast to a
 * concrete class. Collections take their element type from the first item and then build a core
 * vector or core array of that type. Every conversion throws UnsupportedOperationException for a
 * source that matches none of the listed kinds.
 */
@file:JvmName("PopupSourceKt")

package com.sytenix.mapping.popup

import com.sytenix.data.FeatureTable
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.DynamicEntityLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay

/**
 * Gets the CoreElement of this PopupSource.
 */
public val PopupSource.coreElement: CoreElement
    get() {
        // Branches are tested top to bottom and the first match wins, so a source that is several
        // of these types gets the element of the earliest one; the Layer branch covers any Layer
        // subtype not caught above.
        return when (this) {
            is ArcGISSublayer -> coreElementForArcGISSublayer
            is AggregationFeatureReduction -> coreElementForAggregationFeatureReduction
            is FeatureTable -> coreElementForFeatureTable
            is GraphicsOverlay -> coreElementForGraphicsOverlay
            is Layer -> coreElementForLayer
            is SubtypeSubtable -> coreElementForSubtypeSubtable
            else -> throw UnsupportedOperationException("Cannot convert PopupSource to CoreElement")
        }
    }

/**
 * Converts this PopupSource to its public class.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> PopupSource.toPublicClass(): T {
    // Layers match here only if they are dynamic entity, feature or raster layers, and any other
    // source throws. Because T is erased, `this as T` performs no check at this point; a mismatch
    // surfaces as a ClassCastException where the caller uses the result as its expected type.
    return when (this) {
        is ArcGISSublayer -> this as T
        is AggregationFeatureReduction -> this as T
        is FeatureTable -> this as T
        is GraphicsOverlay -> this as T
        is DynamicEntityLayer -> this as T
        is FeatureLayer -> this as T
        is RasterLayer -> this as T
        is SubtypeSubtable -> this as T
        else -> throw UnsupportedOperationException("Cannot convert PopupSource to a public class")
    }
}

/**
 * Converts this PopupSource to its CoreElement sub type.
 */
public fun PopupSource.coreElementType(): CoreElementType {
    // Uses the same branch order and types as coreElement, so the tag returned always names the
    // kind whose element that property would produce for the same source.
    return when (this) {
        is ArcGISSublayer -> CoreElementType.ARCGISSUBLAYER
        is AggregationFeatureReduction -> CoreElementType.AGGREGATIONFEATUREREDUCTION
        is FeatureTable -> CoreElementType.FEATURETABLE
        is GraphicsOverlay -> CoreElementType.GRAPHICSOVERLAY
        is Layer -> CoreElementType.LAYER
        is SubtypeSubtable -> CoreElementType.SUBTYPESUBTABLE
        else -> throw UnsupportedOperationException("Cannot convert PopupSource to CoreElementType.")
    }
}

/**
 * Converts an Iterable of PopupSource to its CoreElementType, taken from the first element.
 * If it is empty it will default to [CoreElementType.VARIANT].
 */
public fun Iterable<PopupSource>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Converts an Iterable of PopupSource to a CoreVector.
 */
public fun Iterable<PopupSource>.createCoreVector(): CoreVector =
    when (this.coreElementType()) {
        // The element type comes from the first source alone, so a list starting with a
        // FeatureTable is mapped wholly as FeatureTable values before the typed vector is built;
        // mixed lists are not regrouped by kind.
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>() }.createCoreVector(
            CoreElementType.ARCGISSUBLAYER
        )
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> map { it.toPublicClass<AggregationFeatureReduction>() }.createCoreVector(
            CoreElementType.AGGREGATIONFEATUREREDUCTION
        )
        CoreElementType.FEATURETABLE -> map { it.toPublicClass<FeatureTable>() }.createCoreVector(
            CoreElementType.FEATURETABLE
        )
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>() }.createCoreVector(
            CoreElementType.GRAPHICSOVERLAY
        )
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.createCoreVector(
            CoreElementType.LAYER
        )
        CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable>() }.createCoreVector(
            CoreElementType.SUBTYPESUBTABLE
        )
        // Reached only for empty input, since a single source's coreElementType either returns one
        // of the six specific tags or throws; the map just copies the empty iterable into a list.
        CoreElementType.VARIANT -> map { it as PopupSource }.createCoreVector(CoreElementType.VARIANT)
        else -> throw UnsupportedOperationException("Cannot convert Iterable<PopupSource> to a CoreVector.")
    }

/**
 * Converts an Iterable of PopupSource to a CoreArray.
 */
public fun Iterable<PopupSource>.createCoreArray(): CoreArray =
    when (this.coreElementType()) {
        // Mirrors createCoreVector branch for branch and differs only in producing a CoreArray, so
        // a change to the cases of one conversion should be made to both.
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>() }.createCoreArray(
            CoreElementType.ARCGISSUBLAYER
        )
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> map { it.toPublicClass<AggregationFeatureReduction>() }.createCoreArray(
            CoreElementType.AGGREGATIONFEATUREREDUCTION
        )
        CoreElementType.FEATURETABLE -> map { it.toPublicClass<FeatureTable>() }.createCoreArray(
            CoreElementType.FEATURETABLE
        )
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>() }.createCoreArray(
            CoreElementType.GRAPHICSOVERLAY
        )
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.createCoreArray(
            CoreElementType.LAYER
        )
        CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable>() }.createCoreArray(
            CoreElementType.SUBTYPESUBTABLE
        )
        // As in createCoreVector, this branch is only taken when the iterable is empty.
        CoreElementType.VARIANT -> map { it as PopupSource }.createCoreArray(CoreElementType.VARIANT)
        else -> throw UnsupportedOperationException("Cannot convert Iterable<PopupSource> to a CoreArray.")
    }
