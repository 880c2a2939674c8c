package com.sytenix.mapping.view

/**
 * Contains data about a change in viewpoint tilt
 *
 * @property deltaSinceLastEvent The change in away (positive or negative) from tilted
 * viewpoint. A value of 0.0 has the camera angle of 90 degrees or looking straight down from above
 * and a value of 90.0 has the camera angle of 0 degrees or looking straight ahead towards the
 * horizon.
 */
public data class TiltChangeEvent internal constructor(
   public val deltaSinceLastEvent: Double,
)
