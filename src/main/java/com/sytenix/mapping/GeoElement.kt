package com.sytenix.mapping

import com.sytenix.data.Feature
import com.sytenix.data.coreElementForFeature
import com.sytenix.geometry.Geometry
import com.sytenix.hydrography.EncFeature
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.KmlPlacemark
import com.sytenix.mapping.kml.getCoreElementForKmlNode
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation

/*
 * returns the [CoreElement] corresponding to this [GeoElement]
 */
internal val GeoElement.coreElement: CoreElement
    get() {
        // Branches are tested in order, so an element matching more than one listed type takes the
        // first match; any other GeoElement subtype throws rather than returning a null element.
        return when(this) {
            is AggregateGeoElement -> coreElementForAggregateGeoElement
            is DynamicEntity -> coreElementForDynamicEntity
            is DynamicEntityObservation -> coreElementForDynamicEntityObservation
            is EncFeature -> coreElementForEncFeature
            is Feature -> coreElementForFeature
            is Graphic -> coreElementForGraphic
            is KmlNode -> getCoreElementForKmlNode()
            is RasterCell -> coreElementForRasterCell
            is WmsFeature -> coreElementForWmsFeature
            else -> throw UnsupportedOperationException("Cannot convert GeoElement to CoreElement")
        }
    }

/**
 * A helper function to convert a [GeoElement] object to its corresponding public class.
 * The receiver type [GeoElement] is checked against [when] and cast to [T].
 *
 */
internal inline fun <reified T> GeoElement.toPublicClass(): T {
    // Only the listed types pass; the final cast to the reified T is checked at run time, so an
    // element that is not a T throws ClassCastException instead of being passed on mistyped.
    return when (this) {
        is AggregateGeoElement -> this
        is DynamicEntity -> this
        is DynamicEntityObservation -> this
        is EncFeature -> this
        is Feature -> this
        is Graphic -> this
        is KmlPlacemark -> this
        is RasterCell -> this
        is WmsFeature -> this
        else -> throw UnsupportedOperationException("Cannot convert GeoElement to a public class")
    } as T
}

/** Gets the CoreElementType associated with the public class instance */
internal fun GeoElement.coreElementType(): CoreElementType {
    // Keep these branches in the same order and set as the coreElement getter so an element's
    // reported type matches the element it yields.
    return when (this) {
        is AggregateGeoElement -> CoreElementType.AGGREGATEGEOELEMENT
        is DynamicEntity -> CoreElementType.DYNAMICENTITY
        is DynamicEntityObservation -> CoreElementType.DYNAMICENTITYOBSERVATION
        is EncFeature -> CoreElementType.ENCFEATURE
        is Feature -> CoreElementType.FEATURE
        is Graphic -> CoreElementType.GRAPHIC
        is KmlNode -> CoreElementType.KMLNODE
        is RasterCell -> CoreElementType.RASTERCELL
        is WmsFeature -> CoreElementType.WMSFEATURE
        else -> throw UnsupportedOperationException("Cannot convert GeoElement to CoreElementType.")
    }
}

/**
 * Returns the associated [CoreElementType] for an [Iterable] of [GeoElement]s, or
 * [CoreElementType.VARIANT] if the iterable is empty.
 */
internal fun Iterable<GeoElement>.coreElementType(): CoreElementType {
    // Only the first element decides the type, so every element must share it; an empty iterable
    // gives VARIANT.
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Creates and returns a [CoreVector] from an [Iterable] of [GeoElements]
 * The CoreElementType used to create the vector is inferred
 * by examining the classes of the elements contained in the iterable.
 */
internal fun Iterable<GeoElement>.createCoreVector() : CoreVector {
    // The type is computed here and again after mapping, and each call reads the first element, so
    // the iterable must yield the same elements on every pass. A mixed list such as a Feature
    // followed by a Graphic fails in the cast for the second element.
    return when(coreElementType()) {
        CoreElementType.AGGREGATEGEOELEMENT -> map { it.toPublicClass<AggregateGeoElement>() }
        CoreElementType.DYNAMICENTITY -> map { it.toPublicClass<DynamicEntity>() }
        CoreElementType.DYNAMICENTITYOBSERVATION -> map { it.toPublicClass<DynamicEntityObservation>() }
        CoreElementType.ENCFEATURE -> map { it.toPublicClass<EncFeature>() }
        CoreElementType.FEATURE -> map { it.toPublicClass<Feature>() }
        CoreElementType.GRAPHIC -> map { it.toPublicClass<Graphic>() }
        CoreElementType.KMLNODE -> map { it.toPublicClass<KmlNode>() }
        CoreElementType.RASTERCELL -> map { it.toPublicClass<RasterCell>() }
        CoreElementType.WMSFEATURE -> map { it.toPublicClass<WmsFeature>() }
        // Reached only for an empty iterable, which produces an empty VARIANT vector.
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeoElement> to a CoreVector.")
    }.createCoreVector(coreElementType())
}

/**
 * Creates and returns a [CoreArray] from an [Iterable] of [GeoElements]
 * The CoreElementType used to create the array is inferred
 * by examining the classes of the elements contained in the iterable.
 */
internal fun Iterable<GeoElement>.createCoreArray() : CoreArray {
    // Same inference and single-type rule as createCoreVector; an empty iterable produces an empty
    // VARIANT array.
    return when(coreElementType()) {
        CoreElementType.AGGREGATEGEOELEMENT -> map { it.toPublicClass<AggregateGeoElement>() }
        CoreElementType.DYNAMICENTITY -> map { it.toPublicClass<DynamicEntity>() }
        CoreElementType.DYNAMICENTITYOBSERVATION -> map { it.toPublicClass<DynamicEntityObservation>() }
        CoreElementType.ENCFEATURE -> map { it.toPublicClass<EncFeature>() }
        CoreElementType.FEATURE -> map { it.toPublicClass<Feature>() }
        CoreElementType.GRAPHIC -> map { it.toPublicClass<Graphic>() }
        CoreElementType.KMLNODE -> map { it.toPublicClass<KmlNode>() }
        CoreElementType.RASTERCELL -> map { it.toPublicClass<RasterCell>() }
        CoreElementType.WMSFEATURE -> map { it.toPublicClass<WmsFeature>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeoElement> to a CoreArray.")
    }.createCoreArray(coreElementType())
}

/**
 * An element with a geometry and attributes, such as a feature or a graphic.
 */
public interface GeoElement {

    /**
     * The attributes of the element.
     */
    public val attributes: Map<String, Any?>

    /**
     * The geometry of the element, or null if it has none.
     */
    public val geometry: Geometry?
}
