/*
 * Wraps the three CoreStopType values in singleton subtypes of a sealed class. Each object carries
 * its core value for setters such as Stop.stopType, and Factory.convertToPublic maps core values
 * back to those singletons.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStopType

public sealed class StopType private constructor(
    internal val coreStopType: CoreStopType
) {

    public object Stop : StopType(CoreStopType.STOP)

    public object Waypoint : StopType(CoreStopType.WAYPOINT)

    public object RestBreak : StopType(CoreStopType.RESTBREAK)

    internal object Factory {
        /**
         * Unmatched core values throw IllegalArgumentException, because there is no fallback stop
         * type.
         */
        fun convertToPublic(coreStopType: CoreStopType): StopType =
            when (coreStopType) {
                CoreStopType.STOP -> Stop
                CoreStopType.WAYPOINT -> Waypoint
                CoreStopType.RESTBREAK -> RestBreak
                else -> throw IllegalArgumentException("Could not convert internal CoreStopType enum value to public type.")
            }
    }
}
