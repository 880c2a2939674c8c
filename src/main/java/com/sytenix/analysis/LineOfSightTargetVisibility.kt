package com.sytenix.analysis

import com.sytenix.internal.jni.CoreLineOfSightTargetVisibility

/**
 * The visibility state of the target point of a line of sight analysis.
 *
 * Do not subclass. Instances of this class are constructed by the SDK.
 */
public sealed class LineOfSightTargetVisibility(
    internal val coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility
) {
    public object Factory {
        public fun convertToPublic(coreLineOfSightTargetVisibility: CoreLineOfSightTargetVisibility): LineOfSightTargetVisibility {
            // Each core value maps to a singleton, so `==` and `===` give the same result. Any
            // other value throws instead of falling back to Unknown. Adding a core value needs a
            // new branch here.
            return when (coreLineOfSightTargetVisibility) {
                CoreLineOfSightTargetVisibility.VISIBLE -> Visible
                CoreLineOfSightTargetVisibility.OBSTRUCTED -> Obstructed
                CoreLineOfSightTargetVisibility.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLineOfSightTargetVisibility enum value to public type."
                )
            }
        }
    }

    /**
     * The target is visible from the observer.
     */
    public object Visible : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.VISIBLE)

    /**
     * The target is obstructed from the observer's view.
     */
    public object Obstructed : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.OBSTRUCTED)

    /**
     * The target's visibility is unknown.
     */
    public object Unknown : LineOfSightTargetVisibility(CoreLineOfSightTargetVisibility.UNKNOWN)
}
