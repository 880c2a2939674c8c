package com.sytenix.mapping.view

/**
 * The options that configure how a [GeoView] responds to user interaction.
 */
public interface InteractionOptions {

    /**
     * Whether interactions are enabled.
     */
    public var isEnabled: Boolean

    /**
     * The zoom factor used by double tap and two pointer tap zooming.
     */
    public var zoomFactor: Double

    /**
     * Whether flinging is enabled.
     */
    public var isFlingEnabled: Boolean

    /**
     * Whether panning is enabled.
     */
    public var isPanEnabled: Boolean

    /**
     * Whether zooming is enabled.
     */
    public var isZoomEnabled: Boolean

    /**
     * Whether rotation is enabled.
     */
    public var isRotateEnabled: Boolean
}
