package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayCategories
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Sets which categories of ENC data are displayed.
 *
 * @property isDisplayBaseEnabled Includes essential data required to safely navigate whether or
 * not any other data sections are loaded onto system.
 * @property isOtherDisplayEnabled Includes information about topmarks, radar domes, vessel traffic services,
 * radio calling-in points, fog signals, and visual aspects of weather.
 * @property isStandardDisplayEnabled Includes fairway and archipelagic sea lanes, soundings, bottom coverage,
 * underwater/awash rocks, isolated danger, tidal streams, wind turbines, solar farms, submarine cables and
 * pipelines, safety lines, contour labels, and other minor data.
 *
 */
public class EncDisplayCategories internal constructor(
  private val coreEncDisplayCategories: CoreENCDisplayCategories
) {

  /**
   * Includes essential data required to safely navigate whether or not any other data sections
   * are loaded onto system.
   */
  public var isDisplayBaseEnabled: Boolean
    get() = coreEncDisplayCategories.displayBase
    set(value) {
      // Writes straight to the core object. No copy is kept here, so the getter always reads the
      // current core value back.
      coreEncDisplayCategories.displayBase = value
    }

  /**
   * Includes information about topmarks, radar domes, vessel traffic services, radio calling-in
   * points, fog signals, and visual aspects of weather.
   */
  public var isOtherDisplayEnabled: Boolean
    get() = coreEncDisplayCategories.otherDisplay
    set(value) {
      // The public name isOtherDisplayEnabled maps to the core flag otherDisplay. The setter and
      // getter must both use that same flag.
      coreEncDisplayCategories.otherDisplay = value
    }

  /**
   * Includes fairway and archipelagic sea lanes, soundings, bottom coverage, underwater/awash
   * rocks, isolated danger, tidal streams, wind turbines, solar farms, submarine cables and
   * pipelines, safety lines, contour labels, and other minor data.
   */
  public var isStandardDisplayEnabled: Boolean
    get() = coreEncDisplayCategories.standardDisplay
    set(value) {
      // Each category is an independent flag. Setting one does not change the other two.
      coreEncDisplayCategories.standardDisplay = value
    }

  /**
   * Wraps an existing core categories object. The constructor is internal, so instances come only
   * from internal code such as this factory.
   */
  internal object Factory : WrappingFactory<CoreENCDisplayCategories, EncDisplayCategories>(
    ::EncDisplayCategories
  )
}
