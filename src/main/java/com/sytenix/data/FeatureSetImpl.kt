/*
 * Adapts an internal CoreFeatureSet to the public FeatureSet interface, converting each property
 * from its internal form when it is read.
 */
package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureSet

/**
 * The internal implementation of FeatureSet.
 */
internal class FeatureSetImpl internal constructor(
  internal val coreFeatureSet: CoreFeatureSet
) : FeatureSet {

  /**
   * Cached SpatialReference object, converted on first access.
   */
  private var _spatialReference: SpatialReference? = null
  override val spatialReference: SpatialReference?
    get() {
      // The converted reference is kept after the first read, but a null result is not cached, so
      // that case converts again on every read.
      if (_spatialReference == null) {
        _spatialReference = SpatialReference.Factory.convertToPublic(coreFeatureSet.spatialReference)
      }
      return _spatialReference
    }

  /**
   * Unlike spatialReference, geometry type and fields are converted afresh on each access.
   */
  override val geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreFeatureSet.geometryType)

  override val fields: List<Field>
    get() = coreFeatureSet.fields.convertToPublic()

  override fun iterator(): Iterator<Feature> {
    return coreFeatureSet.iterator().convertToPublic()
  }
}
