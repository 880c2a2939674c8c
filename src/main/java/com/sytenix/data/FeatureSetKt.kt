/*
 * Bridges a FeatureSet to the internal element and collection types by testing which of four
 * public types it actually is: FeatureQueryResult, FeatureCollectionTable, GeoprocessingFeatureSet
 * or RelatedFeatureQueryResult. Every helper tests them in the same order and throws
 * UnsupportedOperationException for any other implementation. The list helpers take the element
 * type from the first set alone, cast each set to that type, and hand the typed list plus the
 * element type to the generic createCoreVector or createCoreArray.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet

/**
 * Returns the internal CoreElement for [FeatureSet].
 */
internal val FeatureSet.coreElement: CoreElement
  get() = when (this) {
    is FeatureQueryResult -> {
      // Each branch delegates to an extension specific to that public type, which builds the
      // CoreElement.
      coreElementForFeatureQueryResult
    }
    is FeatureCollectionTable -> {
      coreElementForFeatureCollectionTable
    }
    is GeoprocessingFeatureSet -> {
      coreElementForGeoprocessingFeatureSet
    }
    is RelatedFeatureQueryResult -> {
      coreElementForRelatedFeatureQueryResult
    }
    else -> {
      throw UnsupportedOperationException("Cannot convert FeatureSet to CoreElement")
    }
  }

/**
 * Shorthand function for casting a [FeatureSet] to a public class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> FeatureSet.toPublicClass(): T {
  // The cast to T is unchecked because T is erased, so a mismatched T is not caught here but only
  // where the caller later uses the value as T.
  return when (this) {
    is FeatureQueryResult -> {
      this as T
    }
    is FeatureCollectionTable -> {
      this as T
    }
    is GeoprocessingFeatureSet -> {
      this as T
    }
    is RelatedFeatureQueryResult -> {
      this as T
    }
    else -> {
      throw UnsupportedOperationException("Cannot convert FeatureSet to a public class")
    }
  }
}

/**
 * Returns the corresponding CoreElementType for a [FeatureSet].
 */
internal fun FeatureSet.coreElementType() =
  when (this) {
    is FeatureQueryResult -> {
      // createCoreVector and createCoreArray switch on these values, so each branch here has a
      // matching branch there.
      CoreElementType.FEATUREQUERYRESULT
    }
    is FeatureCollectionTable -> {
      CoreElementType.FEATURECOLLECTIONTABLE
    }
    is GeoprocessingFeatureSet -> {
      CoreElementType.GEOPROCESSINGFEATURESET
    }
    is RelatedFeatureQueryResult -> {
      CoreElementType.RELATEDFEATUREQUERYRESULT
    }
    else -> {
      throw UnsupportedOperationException("Cannot convert FeatureSet to CoreElementType.")
    }
  }

/**
 * Returns the [CoreElementType] of the first [FeatureSet] in the list. If there is none
 * (i.e this is an empty list), [CoreElementType.VARIANT] will be returned.
 */
internal fun Iterable<FeatureSet>.coreElementType() =
  firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Shorthand method for creating a Core representation of a list of [FeatureSet]s.
 */
internal fun Iterable<FeatureSet>.createCoreVector(): CoreVector =
  when (coreElementType()) {
    // coreElementType() runs again for the final createCoreVector call; both calls read only the
    // first element, so for a list they agree.
    CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }
    CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }
    CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }
    CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }
    // An empty list gives VARIANT, so toList() produces an empty list that is converted with the
    // VARIANT element type.
    CoreElementType.VARIANT -> toList()
    else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureSet> to a CoreVector.")
  }.createCoreVector(coreElementType())

/**
 * Shorthand method for creating a CoreArray.
 */
internal fun Iterable<FeatureSet>.createCoreArray(): CoreArray =
  when (coreElementType()) {
    // Same dispatch as createCoreVector, but the typed list ends in createCoreArray.
    CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }
    CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }
    CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }
    CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }
    CoreElementType.VARIANT -> toList()
    else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureSet> to a CoreArray.")
  }.createCoreArray(coreElementType())
