package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreExtrusionMode

/**
 * An enum of volume extrusion modes.
 */
public sealed class ExtrusionMode(internal val coreExtrusionMode: CoreExtrusionMode) {
    /**
     * Uses the absolute elevation values stored in the input geometry and has the base at the bottom of the volume become the absolute Z.
     */
    public object AbsoluteHeight : ExtrusionMode(CoreExtrusionMode.ABSOLUTEHEIGHT)

    /**
     * Places the base of the volume at the relative elevation value defined by the geometry.
     * Then the base of the volume is the relative Z plus the terrain and the top of the volume is the absolute Z.
     */
    public object BaseHeight : ExtrusionMode(CoreExtrusionMode.BASEHEIGHT)

    /**
     * Indicates not to extrude the volume.
     */
    public object None : ExtrusionMode(CoreExtrusionMode.NONE)

    /**
     * Places the minimum elevation values of the geometry as the base of volume and all z differences are used to define the volume.
     */
    public object Minimum : ExtrusionMode(CoreExtrusionMode.MINIMUM)

    /**
     * Places the maximum elevation values of the geometry as the top of volume and all z differences are used to define the volume.
     */
    public object Maximum : ExtrusionMode(CoreExtrusionMode.MAXIMUM)

    /**
     * Maps each core value to its public singleton object, so results can be compared by identity.
     */
    internal object Factory {
        /**
         * Any core value not listed here throws IllegalArgumentException rather than returning
         * null. A new core mode needs its own branch here.
         */
        fun convertToPublic(coreExtrusionMode: CoreExtrusionMode): ExtrusionMode = when (coreExtrusionMode) {
            CoreExtrusionMode.NONE -> None
            CoreExtrusionMode.MINIMUM -> Minimum
            CoreExtrusionMode.MAXIMUM -> Maximum
            CoreExtrusionMode.ABSOLUTEHEIGHT -> AbsoluteHeight
            CoreExtrusionMode.BASEHEIGHT -> BaseHeight
            else -> throw IllegalArgumentException("Could not convert internal CoreExtrusionMode enum value to public type.")
        }
    }
}
