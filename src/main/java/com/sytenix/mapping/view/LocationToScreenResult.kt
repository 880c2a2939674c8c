package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLocationToScreenResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of converting a map location to a screen location.
 */
public class LocationToScreenResult internal constructor(
    /**
     * Returns the internal core object.
     */
    internal val coreLocationToScreenResult: CoreLocationToScreenResult
) {
    /**
     * The resulting screen coordinates for the input location.
     */
    public val screenPoint: DoubleXY
        get() = DoubleXY.Factory.convertToPublic(coreLocationToScreenResult.screenPoint)

    /**
     * The visibility of the input location in the scene.
     */
    public val visibility: SceneLocationVisibility
        get() = SceneLocationVisibility.Factory.convertToPublic(coreLocationToScreenResult.visibility)

    /**
     * Wraps core objects into [LocationToScreenResult] instances.
     */
    internal object Factory :
        WrappingFactory<CoreLocationToScreenResult, LocationToScreenResult>(::LocationToScreenResult)
}
