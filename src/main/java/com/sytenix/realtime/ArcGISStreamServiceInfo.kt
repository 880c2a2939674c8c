/*
 * Exposes the metadata of a stream service through read-only properties that mostly pass straight
 * through to a native info object. Drawing info and spatial reference are converted once and then
 * held in backing fields. Fields and geometry type are converted again on every read, and the
 * other strings and numbers are read directly each time. The token and the web socket URL can be
 * read only inside this module.
 */
package com.sytenix.realtime

import com.sytenix.arcgisservices.DrawingInfo
import com.sytenix.data.Field
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISStreamServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class ArcGISStreamServiceInfo internal constructor(
  internal val coreArcGISStreamServiceInfo: CoreArcGISStreamServiceInfo,
) {
  public val archiveMaximumFeatureAge: Double
    get() = coreArcGISStreamServiceInfo.archiveMaximumFeatureAge

  public val archiveServiceUrl: String?
    get() = coreArcGISStreamServiceInfo.archiveServiceURL

  public val archiveUpdateInterval: Long
    get() = coreArcGISStreamServiceInfo.archiveUpdateInterval

  public val currentVersion: String
    get() = coreArcGISStreamServiceInfo.currentVersion

  public val description: String
    get() = coreArcGISStreamServiceInfo.description

  private var _drawingInfo: DrawingInfo? = null

  public val drawingInfo: DrawingInfo?
    get() {
        val tempDrawingInfo = _drawingInfo
        // A null drawing info is not stored, so each read tries the native lookup again until it
        // returns a value.
        if (tempDrawingInfo != null)
        {
            return tempDrawingInfo
        }
        val coreProperty = coreArcGISStreamServiceInfo.drawingInfo
        val convertedProperty = DrawingInfo.Factory
                .convertToPublic(coreProperty)
        _drawingInfo = convertedProperty; /* cache the return value */
        return convertedProperty
      }

  public val endTimeField: String
    get() = coreArcGISStreamServiceInfo.endTimeField

  public val fields: List<Field>
    get() {
      // There is no backing field here, so each read converts the native field collection again.
      val coreProperty = coreArcGISStreamServiceInfo.fields
      return coreProperty.convertToPublic()
    }

  public val geometryField: String
    get() = coreArcGISStreamServiceInfo.geometryField

  public val geometryType: GeometryType
    get() {
      val coreProperty = coreArcGISStreamServiceInfo.geometryType
      // Like the field list, the geometry type is mapped from its native form on every access
      // instead of being held.
      return GeometryType.Factory.convertToPublic(coreProperty)
    }

  public val globalIdField: String
    get() = coreArcGISStreamServiceInfo.globalIdField

  public val objectIdField: String
    get() = coreArcGISStreamServiceInfo.objectIdField

  public val relatedFeaturesJoinField: String
    get() = coreArcGISStreamServiceInfo.relatedFeaturesJoinField

  public val relatedFeaturesUrl: String?
    get() = coreArcGISStreamServiceInfo.relatedFeaturesURL

  private lateinit var _spatialReference: SpatialReference

  public val spatialReference: SpatialReference
      get()
      {
        if (::_spatialReference.isInitialized)
        {
          return _spatialReference
        }
        val coreProperty = coreArcGISStreamServiceInfo.spatialReference
        // The non-null assertion throws NullPointerException if the conversion gives null, so the
        // native service info must always carry a spatial reference.
        _spatialReference = SpatialReference.Factory.convertToPublic(coreProperty)!!; /* cache the return value */
        return _spatialReference
      }

  public val startTimeField: String
    get() = coreArcGISStreamServiceInfo.startTimeField

  /**
   * This property is internal, unlike most others here, so the token can be read only inside this
   * module.
   */
  internal val token: String
    get() = coreArcGISStreamServiceInfo.token

  public val trackIdField: String
    get() = coreArcGISStreamServiceInfo.trackIdField

  internal val webSocketUrl: String
    get() = coreArcGISStreamServiceInfo.webSocketURL

  internal object Factory : WrappingFactory<CoreArcGISStreamServiceInfo,
  ArcGISStreamServiceInfo>(::ArcGISStreamServiceInfo)
}
