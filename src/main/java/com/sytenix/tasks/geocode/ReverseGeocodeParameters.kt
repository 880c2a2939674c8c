package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreReverseGeocodeParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a set of parameters that the geocoder uses when finding the addresses or places
 * nearest to a point.
 */
public class ReverseGeocodeParameters internal constructor(
  internal val coreReverseGeocodeParameters: CoreReverseGeocodeParameters
) {

  /**
   * Wrappers are built on first read and kept, so every later read returns the same instance.
   */
  private var _resultAttributeNames: MutableListImpl<String>? = null
  private var _outputSpatialReference: SpatialReference? = null
  private var _featureTypes: MutableListImpl<String>? = null

  /**
   * Create a new instance of [ReverseGeocodeParameters]
   */
  public constructor() : this(CoreReverseGeocodeParameters())

  /** Defines the maximum distance to search from the input location, in meters.
   * Results beyond this distance will not be returned.
   *
   * If the value is null, there is no distance limit. Null, NaN and negative values are stored as 0.
   */
  public var maxDistance: Double?
    get() = if (coreReverseGeocodeParameters.maxDistance lte 0.0 || coreReverseGeocodeParameters.maxDistance.isNaN()) null else coreReverseGeocodeParameters.maxDistance
    set(value) {
      // Null, NaN and negative values all become 0.0, which the getter reports as null. For
      // example, setting -5.0 reads back as null, and so does setting 0.0.
      if(value == null || value.isNaN() || value < 0){
        coreReverseGeocodeParameters.maxDistance = 0.0
      }else{
        coreReverseGeocodeParameters.maxDistance = value
      }
    }

  /**
   * Defines the maximum number of results to return.
   */
  public var maxResults: Int
    get() = coreReverseGeocodeParameters.maxResults
    set(value) {
      coreReverseGeocodeParameters.maxResults = value
    }

  /**
   * Defines whether the results can be stored.
   */
  public var forStorage: Boolean
    get() = coreReverseGeocodeParameters.forStorage
    set(value) {
      coreReverseGeocodeParameters.forStorage = value
    }

  /**
   * The language definition used for output from the given service.
   */
  public var outputLanguageCode: String
    get() = coreReverseGeocodeParameters.outputLanguageCode
    set(value) {
      coreReverseGeocodeParameters.outputLanguageCode = value
    }

  /**
   * The spatial reference for output geometries.
   */
  public var outputSpatialReference: SpatialReference?
    get() {
      // Wraps the core value once and caches it. A null result leaves the cache empty, so the next
      // read tries again.
      return _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreReverseGeocodeParameters.outputSpatialReference).also {
        _outputSpatialReference = it
      }
    }
    set(value) {
      // The cache and the core value change together, so the getter returns the object that was
      // set. Setting null clears both.
      _outputSpatialReference = value
      coreReverseGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
    }

  /**
   * Contains a list of strings that defines the attributes returned with the find results.
   */
  public val resultAttributeNames: MutableList<String>
    get() {
      // The list is converted on first access only; after that, this same list object is returned.
      if(_resultAttributeNames == null){
        _resultAttributeNames = coreReverseGeocodeParameters.resultAttributeNames.convertToPublic()
      }
      return _resultAttributeNames as MutableList<String>
    }

  /**
   * Contains a list of strings that defines the feature types for the reverse geocode operation.
   */
  public val featureTypes: MutableList<String>
    get() {
      if(_featureTypes == null){
        _featureTypes = coreReverseGeocodeParameters.featureTypes.convertToPublic()
      }
      return _featureTypes as MutableList<String>
    }

  /**
   * Wraps an existing core object instead of creating new core parameters.
   */
  internal object Factory :
    WrappingFactory<CoreReverseGeocodeParameters, ReverseGeocodeParameters>(::ReverseGeocodeParameters)
}
