@file:JvmName("ApiKeyResourceKt")

package com.sytenix

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.BasemapStylesService
import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.ArcGISTiledLayer
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesTask
import com.sytenix.tasks.geocode.LocatorTask
import com.sytenix.tasks.geodatabase.GeodatabaseSyncTask
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask
import com.sytenix.tasks.networkanalysis.RouteTask
import com.sytenix.tasks.networkanalysis.ServiceAreaTask
import com.sytenix.tasks.tilecache.ExportTileCacheTask

/**
 * Returns the underlying [CoreElement]. Throws if the receiver is neither a [ServiceFeatureTable] nor a [Layer].
 */
internal val ApiKeyResource.coreElement: CoreElement
  get() = when (this) {
    is ServiceFeatureTable -> this.coreElementForServiceFeatureTable
    is Layer -> this.coreElementForLayer
    else -> throw UnsupportedOperationException("Cannot convert ApiKeyResource to CoreElement")
  }

/**
 * Returns this object as a Kotlin SDK class. Throws if the receivers type does not have a matching public class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ApiKeyResource.toPublicClass() : T =
  when (this) {
    is Basemap -> this as T
    is BasemapStylesService -> this as T
    is ClosestFacilityTask ->this as T
    is ExportTileCacheTask -> this as T
    is ExportVectorTilesTask -> this as T
    is ServiceFeatureTable -> this as T
    is GeodatabaseSyncTask -> this as T
    is ArcGISSceneLayer -> this as T
    is ArcGISTiledLayer -> this as T
    is ArcGISVectorTiledLayer -> this as T
    is LocatorTask -> this as T
    is RouteTask -> this as T
    is ServiceAreaTask -> this as T
    else -> throw UnsupportedOperationException("Cannot convert ApiKeyResource to a public class")
  }

/**
 * Returns the [CoreElementType]. Throws if the receiver is neither a [ServiceFeatureTable] nor a [Layer].
 */
internal fun ApiKeyResource.coreElementType() : CoreElementType =
  when (this) {
    is ServiceFeatureTable -> CoreElementType.SERVICEFEATURETABLE
    is Layer -> CoreElementType.LAYER
    else -> throw UnsupportedOperationException("Cannot convert ApiKeyResource to CoreElementType.")
  }

/**
 * Returns the [CoreElementType] for the first element in this [Iterable] with [ApiKeyResource],
 * or [CoreElementType.VARIANT] if it is empty.
 */
internal fun Iterable<ApiKeyResource>.coreElementType() = firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Returns the [Iterable] with [ApiKeyResource] as a [CoreVector].
 */
internal fun Iterable<ApiKeyResource>.createCoreVector(): CoreVector {
  // Only the first item decides the element type. An empty iterable gives VARIANT, and a first
  // item that is neither a table nor a layer throws UnsupportedOperationException.
  val coreElementType = this.coreElementType()
  // Mapping through toPublicClass yields a list typed as the public class rather than as
  // ApiKeyResource.
  val publicClassIterable = when (coreElementType) {
    // Every item must be the same kind as the first. For example, a layer in a list that starts
    // with a table throws during this cast.
    CoreElementType.SERVICEFEATURETABLE -> this.map { it.toPublicClass<ServiceFeatureTable>() }
    CoreElementType.LAYER -> this.map { it.toPublicClass<Layer>() }
    // This branch is reached only for an empty iterable, so it yields an empty list.
    CoreElementType.VARIANT -> this.map { it }
    else -> throw UnsupportedOperationException("Cannot convert Iterable<ApiKeyResource> to a CoreVector.")
  }
  // Core receives the converted list together with its element type, and empty input goes as
  // VARIANT.
  return publicClassIterable.createCoreVector(this.coreElementType())
}

/**
 * Returns the [Iterable] with [ApiKeyResource] as a [CoreArray].
 */
internal fun Iterable<ApiKeyResource>.createCoreArray(): CoreArray {
  // The same rules as createCoreVector apply: the first item decides the type, empty input gives
  // VARIANT, and mixed kinds throw.
  val coreElementType = this.coreElementType()
  val publicClassIterable = when (coreElementType) {
    CoreElementType.SERVICEFEATURETABLE -> this.map { it.toPublicClass<ServiceFeatureTable>() }
    CoreElementType.LAYER -> this.map { it.toPublicClass<Layer>() }
    CoreElementType.VARIANT -> this.map { it }
    else -> throw UnsupportedOperationException("Cannot convert Iterable<ApiKeyResource> to a CoreArray.")
  }
  return publicClassIterable.createCoreArray(this.coreElementType())
}
