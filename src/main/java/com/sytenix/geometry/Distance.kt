package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class containing the length of a measurement and the unit of measure.
 */
public class Distance internal constructor(internal val coreDistance: CoreDistance) {
  /** The value represented by the distance. */
  val value: Double
    get() = coreDistance.value

  /** The unit of the distance. */
  private var _unit: LinearUnit? = null
  /**
   * The unit is cached after the first access. If the core unit converts to null, the !! inside
   * also throws before anything is cached.
   */
  val unit: LinearUnit
    get() = _unit ?: LinearUnit.Factory.convertToPublic(coreDistance.unit)
      .also { _unit = it!! }!!

  /** Factory for wrapping a [CoreDistance] in a [Distance]. */
  internal object Factory : WrappingFactory<CoreDistance, Distance>(::Distance)
}
