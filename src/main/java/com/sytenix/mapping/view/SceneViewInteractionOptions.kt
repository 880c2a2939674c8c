package com.sytenix.mapping.view

/**
 * The interaction options for the scene view.
 *
 * @property isEnabled Whether interactions are enabled.
 * @property zoomFactor The zoom factor.
 * @property isFlingEnabled Whether flinging is enabled.
 * @property isPanEnabled Whether panning is enabled.
 * @property isZoomEnabled Whether pinch zooming is enabled.
 * @property isRotateEnabled Whether rotation interaction is enabled.
 *
 */
public data class SceneViewInteractionOptions(
    public override var isEnabled: Boolean = true,
    public override var zoomFactor: Double = 2.0,
    public override var isFlingEnabled: Boolean = true,
    public override var isPanEnabled: Boolean = true,
    public override var isZoomEnabled: Boolean = true,
    public override var isRotateEnabled: Boolean = true
) : InteractionOptions
