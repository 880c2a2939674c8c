/*
 * Maps the two service area cutoff geometry choices, rings and disks, to their native enum values
 * and back again. Each choice is a singleton holding its native value, which the parameters setter
 * reads. Factory turns a native value into the matching singleton and throws
 * IllegalArgumentException for any other value.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonCutoffGeometry

/**
 * Represents the polygon cutoff geometry type.
 */
public sealed class ServiceAreaPolygonCutoffGeometry {

    /**
     * The private constructor keeps the choices limited to the two objects declared here.
     */
    private constructor(coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry) {
        this.coreServiceAreaPolygonCutoffGeometry = coreServiceAreaPolygonCutoffGeometry
    }

    internal val coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry

    /**
     * Concentric rings.
     */
    public object Rings : ServiceAreaPolygonCutoffGeometry(
        coreServiceAreaPolygonCutoffGeometry = CoreServiceAreaPolygonCutoffGeometry.RINGS,
    )

    /**
     * Overlapping circular "pacmen".
     */
    public object Disks : ServiceAreaPolygonCutoffGeometry(
        coreServiceAreaPolygonCutoffGeometry = CoreServiceAreaPolygonCutoffGeometry.DISKS,
    )

    public object Factory {
        public fun convertToPublic(
            coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry,
        ): ServiceAreaPolygonCutoffGeometry =
            when (coreServiceAreaPolygonCutoffGeometry) {
                // Returns the existing singletons, so results can be compared by identity.
                CoreServiceAreaPolygonCutoffGeometry.RINGS -> Rings
                CoreServiceAreaPolygonCutoffGeometry.DISKS -> Disks
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreServiceAreaPolygonCutoffGeometry enum value to public type.",
                )
            }
    }
}
