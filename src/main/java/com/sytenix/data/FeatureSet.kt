package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference

/**
 * Provides spatial reference and features.
 *
 * The [FeatureSet] provides a collection of features and the set of their common attributes,
 * like spatial reference, geometry type, and fields.
 */
public interface FeatureSet : Iterable<Feature> {

  /**
   * The spatial reference of the feature set.
   */
  public val spatialReference: SpatialReference?

  /**
   * The geometry type shared among the features in the feature set.
   */
  public val geometryType: GeometryType

  /**
   * A list of the fields describing the attributes of features in the feature set.
   */
  public val fields: List<Field>
}
