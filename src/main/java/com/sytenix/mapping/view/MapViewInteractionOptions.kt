package com.sytenix.mapping.view

/**
 * Provides a set of options to configure a MapView's interaction behavior.
 *
 * @property snapToNorthThreshold The number of degrees above or below zero below which the MapView's orientation will be
 * set to exactly 0 (north). Cannot have a snap to north threshold of less than 0 or above 180. The default value is 7.5.
 * @property isMagnifierEnabled indicates whether the magnifier is enabled.
 * @property allowMagnifierToPan indicates whether the map can be panned with the magnifier.
 */
public data class MapViewInteractionOptions(
    override var isEnabled: Boolean = true,
    override var zoomFactor: Double = 2.0,
    override var isFlingEnabled: Boolean = true,
    override var isPanEnabled: Boolean = true,
    override var isZoomEnabled: Boolean = true,
    override var isRotateEnabled: Boolean = true,

    var snapToNorthThreshold: Double = 7.5,
    var isMagnifierEnabled: Boolean = false,
    var allowMagnifierToPan: Boolean = true
) : InteractionOptions {
    /**
     * These checks run only at construction, including copy(); later assignments to the vars are
     * not checked.
     */
    init {
        // Zero, negatives and NaN are rejected with IllegalArgumentException.
        require(zoomFactor > 0) { "Zoom factor cannot be less than or equal to 0." }
        // Both ends are inclusive and NaN fails; with the default 7.5, a rotation within 7.5
        // degrees of north snaps to 0.
        require(snapToNorthThreshold in 0.0..180.0) {
            "Snap to north threshold represents the number of degrees above or below zero below which the MapView's orientation " +
                    "will bet set to exactly 0 (north). Cannot have a snap to north threshold of less than 0 or above 180."
        }
    }
}
