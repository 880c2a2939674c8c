package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLayerTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * The string and boolean properties read through to the core object on every access. Only
 * interval, timeExtent and timeReference are converted once and then kept.
 */
public class LayerTimeInfo internal constructor(internal val coreLayerTimeInfo: CoreLayerTimeInfo
) {

  /**
   * Get the end time field on the layer.
   */
  public val endTimeField: String
    get() = coreLayerTimeInfo.getEndTimeField()

  /**
   * The boolean indicating whether this layer has live data.
   */
  public val hasLiveData: Boolean
    get() = coreLayerTimeInfo.getHasLiveData()

  /**
   * Filled on the first read of interval. Later reads return the same TimeValue instance without
   * converting again.
   */
  private var _interval: TimeValue? = null

  /**
   * The interval value on the layer.
   */
  public val interval: TimeValue
    get() = _interval ?: (com.sytenix.mapping.TimeValue.Factory.convertToPublic(coreLayerTimeInfo.getInterval())!!).also {
        
        _interval = it
    }
  
  /**
   * Get the start time field on the layer.
   */
  public val startTimeField: String
    get() = coreLayerTimeInfo.getStartTimeField()

  /**
   * Same convert-once cache as _interval, used for timeExtent.
   */
  private var _timeExtent: TimeExtent? = null

  /**
   * The time extent that pertains to a layer as defined in the REST response.
   * See TimeExtent Object in the ArcGIS Server REST API for more information
   */
  public val timeExtent: TimeExtent
    get() = _timeExtent ?: (com.sytenix.mapping.TimeExtent.Factory.convertToPublic(coreLayerTimeInfo.getTimeExtent())!!).also {
        
        _timeExtent = it
    }
  
  /**
   * Same convert-once cache, used for timeReference.
   */
  private var _timeReference: TimeReference? = null

  /**
   * An object that represents the spatial and temporal reference on the layer.
   */
  public val timeReference: TimeReference
    get() = _timeReference ?: (TimeReference.Factory.convertToPublic(coreLayerTimeInfo.getTimeReference())!!).also {
        
        _timeReference = it
    }
  
  /**
   * Get the track ID field on the layer.
   */
  public val trackIdField: String
    get() = coreLayerTimeInfo.getTrackIdField()

  /**
   * Wraps a core object by calling the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreLayerTimeInfo, LayerTimeInfo>(::LayerTimeInfo)
}
