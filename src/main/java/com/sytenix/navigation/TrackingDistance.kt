package com.sytenix.navigation

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreTrackingDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The TrackingDistance represents a display-ready distance. [displayTextUnits] specifies the
 * units of value returned by [displayText] and [distance].
 */
public class TrackingDistance(
  internal val coreTrackingDistance: CoreTrackingDistance
) {

  /**
   * The text representation of the distance value with the desired units and
   * language. For example, this could be "1.2 km" or "3.4 mi".
   */
  public val displayText: String
    get() = coreTrackingDistance.displayText

  /**
   * This is filled on the first read of displayTextUnits and never reset. Later reads return that
   * same LinearUnit even if the core value changes.
   */
  private var _displayTextUnits: LinearUnit? = null

  /**
   * The units of [displayText].
   */
  public val displayTextUnits: LinearUnit
    get() = _displayTextUnits ?: LinearUnit.Factory.convertToPublic(coreTrackingDistance.displayTextUnits)!!.also {
      // This is reached only when the conversion is non-null. Otherwise the !! throws and the
      // cache stays empty.
      _displayTextUnits = it
    }

  /**
   * The number value of the distance in [displayTextUnits]. For example, this could
   * be 1.2 or 3.4.
   */
  public val distance: Double
    get() = coreTrackingDistance.distance

  internal object Factory : WrappingFactory<CoreTrackingDistance, TrackingDistance>(::TrackingDistance)
}
