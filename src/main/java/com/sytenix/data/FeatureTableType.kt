package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureTableType

/**
 * The type of a [FeatureTable].
 */
public sealed class FeatureTableType(internal val coreFeatureTableType: CoreFeatureTableType) {

  /** An unknown FeatureTable type. */
  public object Unknown : FeatureTableType(CoreFeatureTableType.UNKNOWN)

  /**
   * A [FeatureTable] backed by an online feature service.
   */
  public object ServiceFeatureTable : FeatureTableType(CoreFeatureTableType.SERVICEFEATURETABLE)

  /**
   * A [FeatureTable] backed by a feature collection.
   */
  public object FeatureCollectionTable : FeatureTableType(CoreFeatureTableType.FEATURECOLLECTIONTABLE)

  /**
   * A [FeatureTable] backed by a geodatabase.
   */
  public object GeodatabaseFeatureTable : FeatureTableType(CoreFeatureTableType.GEODATABASEFEATURETABLE)

  /**
   * A [FeatureTable] backed by an OGC feature collection.
   */
  public object OgcFeatureCollectionTable : FeatureTableType(CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE)

  /**
   * A [FeatureTable] backed by a GeoPackage.
   */
  public object GeoPackageFeatureTable : FeatureTableType(CoreFeatureTableType.GEOPACKAGEFEATURETABLE)

  /**
   * A [FeatureTable] backed by an OGC Web Feature Service.
   */
  public object WfsFeatureTable : FeatureTableType(CoreFeatureTableType.WFSFEATURETABLE)

  /**
   * A [FeatureTable] backed by a shapefile.
   */
  public object ShapefileFeatureTable : FeatureTableType(CoreFeatureTableType.SHAPEFILEFEATURETABLE)

  /** The generic feature table type. */
  public object FeatureTable : FeatureTableType(CoreFeatureTableType.FEATURETABLE)

  /**
   * Maps each core enum value to a singleton object, so two tables of the same type share one
   * FeatureTableType instance and compare by identity.
   */
  public object Factory {

    /**
     * Converts an internal [CoreFeatureTableType] object into its corresponding public [FeatureTableType] type.
     */
    public fun convertToPublic(coreFeatureTableType: CoreFeatureTableType): FeatureTableType {
      // Every core value known here has its own case. A core value without a case throws
      // IllegalArgumentException instead of falling back to Unknown.
      return when (coreFeatureTableType) {
        CoreFeatureTableType.UNKNOWN -> Unknown
        // Inside this sealed class, FeatureTable names the nested object rather than the
        // FeatureTable class in the data package.
        CoreFeatureTableType.FEATURETABLE -> FeatureTable
        CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable
        CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable
        CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable
        CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable
        CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable
        CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable
        CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable
        else -> throw IllegalArgumentException("Could not convert internal CoreFeatureTableType enum value to public type.")
      }
    }
  }
}
