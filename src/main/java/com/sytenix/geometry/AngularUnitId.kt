package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnitId

/**
 * The private constructor limits instances to the nested objects, so each id is a singleton and
 * can be compared by identity.
 */
public sealed class AngularUnitId private constructor(internal val coreAngularUnitId: CoreAngularUnitId) {

    /** Degrees  */
    public object Degrees : AngularUnitId(CoreAngularUnitId.DEGREES)

    /**
     * Gradians or gons.
     * 1/400th of a full circle.
     */
    public object Grads : AngularUnitId(CoreAngularUnitId.GRADS)

    /**
     * Minutes of arc.
     * 1/60th of a degree.
     */
    public object Minutes : AngularUnitId(CoreAngularUnitId.MINUTES)

    /**
     * Other units than those predefined in [AngularUnitId].
     */
    public object Other : AngularUnitId(CoreAngularUnitId.OTHER)

    /**
     * Radians.
     * 1/2π of a full circle.
     */
    public object Radians : AngularUnitId(CoreAngularUnitId.RADIANS)

    /**
     * Seconds of arc.
     * 1/60th of a minute of arc.
     */
    public object Seconds : AngularUnitId(CoreAngularUnitId.SECONDS)

    internal object Factory {

        fun convertToPublic(coreAngularUnitId: CoreAngularUnitId): AngularUnitId {
            // Core values without a branch here throw IllegalArgumentException rather than falling
            // back to Other, so a new id needs both an object and a branch.
            return when (coreAngularUnitId) {
                CoreAngularUnitId.OTHER -> Other

                CoreAngularUnitId.DEGREES -> Degrees

                CoreAngularUnitId.GRADS -> Grads

                CoreAngularUnitId.MINUTES -> Minutes

                CoreAngularUnitId.RADIANS -> Radians

                CoreAngularUnitId.SECONDS -> Seconds

                else -> throw IllegalArgumentException("Could not convert internal CoreAngularUnitId enum value to public type.")
            }
        }
    }
}
