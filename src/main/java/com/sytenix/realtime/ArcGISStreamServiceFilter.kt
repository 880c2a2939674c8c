/*
 * Wraps a native filter that limits which stream features are delivered, by geometry, output
 * fields, output spatial reference and a where clause. The geometry and output spatial reference
 * are converted on first read and then held; their setters overwrite the held value and the native
 * value together. The field list is converted on first access, and the same list instance is
 * returned after that. The where clause is read and written straight through to the native filter.
 */
package com.sytenix.realtime

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISStreamServiceFilter
import com.sytenix.internal.wrapping.WrappingFactory

public class ArcGISStreamServiceFilter internal constructor(
  internal val coreArcGISStreamServiceFilter: CoreArcGISStreamServiceFilter,
) {
  /**
   * The no-argument constructor creates a new native filter, whose defaults set the starting value
   * of every property.
   */
  public constructor() : this(CoreArcGISStreamServiceFilter())

  private var _geometry: Geometry? = null

  public var geometry: Geometry?
    get() {
        val tempGeometry = _geometry
        if (tempGeometry != null)
        {
            return tempGeometry
        }
        val coreProperty = coreArcGISStreamServiceFilter.geometry
        val convertedProperty = Geometry.Factory.convertToPublic(coreProperty)
        _geometry = convertedProperty; /* cache the return value */
        return convertedProperty
    }
    set(value) {
        _geometry = value
        // Setting null clears both the held wrapper and the native geometry, so later reads return
        // whatever the native filter then reports.
        coreArcGISStreamServiceFilter.geometry = value?.coreGeometry
    }

  private lateinit var _outFields: MutableListImpl<String>

  public val outFields: MutableList<String>
    get() {
        // The lateinit field also serves as the cache flag: until it is assigned, the native list
        // is converted, and after that the stored list is returned.
        if (::_outFields.isInitialized)
        {
            return _outFields
        }
        val coreProperty = coreArcGISStreamServiceFilter.outFields
        _outFields = coreProperty.convertToPublic(); /* cache the return value */
        return _outFields
    }

  private var _outSpatialReference: SpatialReference? = null

  public var outSpatialReference: SpatialReference?
    get() {
        val tempOutSpatialReference = _outSpatialReference
        if (tempOutSpatialReference != null)
        {
            return tempOutSpatialReference
        }
        val coreProperty = coreArcGISStreamServiceFilter.outSpatialReference
        val convertedProperty = SpatialReference.Factory.convertToPublic(coreProperty)
        _outSpatialReference = convertedProperty; /* cache the return value */
        return convertedProperty
    }
    set(value) {
        _outSpatialReference = value
        coreArcGISStreamServiceFilter.outSpatialReference = value?.coreSpatialReference
    }

  public var whereClause: String
    get() = coreArcGISStreamServiceFilter.whereClause
    set(value) {
        coreArcGISStreamServiceFilter.whereClause = value
    }

  internal object Factory : WrappingFactory<CoreArcGISStreamServiceFilter,
  ArcGISStreamServiceFilter>(::ArcGISStreamServiceFilter)
}
