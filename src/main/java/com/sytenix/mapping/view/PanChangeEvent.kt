package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * Represents a pan change event on a GeoView and includes
 * information such as the movement, the status and the screen coordinate position
 * of the origin of the motion.
 */
public data class PanChangeEvent(
  /**
   * The movement in screen coordinates between event samples.
   */
  public val motion: DoubleXY,

  /**
   * The status of the pan interaction.
   */
  public val status: PanStatus,

  /**
   * The screen-space coordinate position of the origin of the event.
   */
  public val screenCoordinate: DoubleXY,
  internal val motionEventInternal: MotionEvent
) {
  /**
   * The status of the pan interaction.
   */
  public sealed class PanStatus {
    /**
     * The pan interaction is starting.
     */
    public data object Start : PanStatus()

    /**
     * The pan interaction is on going.
     */
    public data object Panning : PanStatus()

    /**
     * The pan interaction is ending.
     */
    public data object End : PanStatus()
  }
}
