package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.ViewConfiguration

/**
 * Thresholds and timeouts for gesture processing.
 */
internal data class ThresholdsAndTimeouts(
  /**
   * Threshold that indicates how linear two pointers' relative paths are sufficiently: if the
   * paths of two pointers during a pinch are not within a user-defined angle of what would be a
   * linear path radiating from the two pointers' common centroid, we consider the pinch to be a
   * rotation.
   */
  public val pinchRotateLockThreshold: Float,
  /**
   * Threshold that indicates how horizontal two pointers' relative Y axis is sufficiently: if the
   * angle formed by the two pointers is not within a user-defined angle of the x-axis, we consider
   * the gesture to be a tilt.
   */
  public val pinchTiltLockThreshold: Float,
  /**
   * Minimum height change for two pointers to change before we consider a two pointer pan to have
   * occurred. Typically a percentage of the screen height.
   */
  public val multiPointerHeightThreshold: Float,
  /**
   * Minimum width change for two pointers to change before we consider a two pointer pan to have
   * occurred. Typically a percentage of the screen width.
   */
  public val multiPointerWidthThreshold: Float,
  /**
   * Threshold that indicates how much pointer movement since it first touched the screen must occur
   * before we consider a single pointer pan or fling to have occurred.
   */
  public val singlePointerDistanceThreshold: Int,
  /** Maximum distance between two taps for them to be considered a doubleTap. */
  public val maxDistanceBetweenDoubleTaps: Int,
  /**
   * The time between a down event and if the pointer has not moved that we consider to be a
   * long-press.
   */
  public val longPressTimeout: Long,
  /**
   * Threshold for how much time must pass between a single tap and the second tap in
   * double-tap-to-zoom that triggers a zoom gesture.
   */
  public val doubleTapTimeout: Long,
  /**
   * Threshold that sets the speed in pixels / second that pointer motion must be faster than as it
   * is released from the canvas for a fling to occur.
   */
  public val flingVelocityThreshold: Float,
  /**
   * A user-defined scale factor we multiply by our base configuration's tilt scale to adjust how
   * much tilt occurs at a given angular delta.
   */
  public val tiltScaleFactor: Float,
  /**
   * Threshold that indicates how steep pinch-and-rotate must be to force a tilt to occur. If the
   * angle made by the two pointers and the two close pointers is greater than this threshold, only
   * tilt will occur.
   */
  public val tiltRegionThreshold: Float,
  /**
   * Threshold that indicates how much the two close pointer's y axis must change to trigger a tilt
   * to occur on a non-steep pinch-and-rotate.
   */
  public val tiltAmountThreshold: Float,
  /**
   * Threshold that indicates how far the angle between the two pointers must change at a minimum
   * for a rotation to occur.
   */
  public val minRotationRange: Float = 10f,
) {
  /**
   * Values are read once, so later changes in display size, density or orientation are not
   * reflected until fromContext is called again. Pixel thresholds scale with the display: on a
   * 1080 x 2400 px screen with density 2.75, the multi-pointer width and height thresholds are
   * 10.8 px and 24 px, the fling threshold is 600 x 2.75 = 1650 px/s and tiltScaleFactor is 11.
   */
  public companion object {
    /**
     * Provides a default set of threshold and timeout values based on the context.
     *
     * Thresholds not defined in [ViewConfiguration][android.view.ViewConfiguration] are fixed
     * values or derived from the display metrics. The others use the context's
     * [ViewConfiguration][android.view.ViewConfiguration].
     */
    public fun fromContext(context: Context) =
      context.resources.displayMetrics.let { metrics ->
        ViewConfiguration.get(context).let { vc ->
          ThresholdsAndTimeouts(
            pinchRotateLockThreshold = 0.3f,
            pinchTiltLockThreshold = 0.05f,
            multiPointerWidthThreshold =
              metrics.widthPixels * 0.01f /* 1% of the default display metric */,
            multiPointerHeightThreshold =
              metrics.heightPixels * 0.01f /* 1% of the default display metric */,
            singlePointerDistanceThreshold = vc.scaledTouchSlop,
            maxDistanceBetweenDoubleTaps = vc.scaledDoubleTapSlop,
            longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong(),
            doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong(),
            flingVelocityThreshold =
              metrics.density * 600f /* 600 dp/s (density independent pixel/second) */,
            tiltScaleFactor = metrics.density * 4f /* 4 tilt degrees per delta angle px (T -> Δ) */,
            tiltRegionThreshold = 40f /* steep pinch-and-rotate is when Θ > 40deg. */,
            tiltAmountThreshold = 2f,
          )
        }
      }
  }
}
