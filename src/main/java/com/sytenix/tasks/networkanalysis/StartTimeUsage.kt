/*
 * Wraps the two CoreStartTimeUsage values in singleton subtypes of a sealed class. Each object
 * keeps its core value for outgoing calls, and Factory.convertToPublic maps incoming core values
 * back to the same singletons.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreStartTimeUsage

public sealed class StartTimeUsage private constructor(
    internal val coreStartTimeUsage: CoreStartTimeUsage
) {

    public object ArrivalTime : StartTimeUsage(CoreStartTimeUsage.ARRIVALTIME)

    public object DepartureTime : StartTimeUsage(CoreStartTimeUsage.DEPARTURETIME)

    internal object Factory {
        /**
         * Any core value besides DEPARTURETIME or ARRIVALTIME throws IllegalArgumentException
         * rather than returning null.
         */
        fun convertToPublic(coreStartTimeUsage: CoreStartTimeUsage): StartTimeUsage =
            when (coreStartTimeUsage) {
                CoreStartTimeUsage.DEPARTURETIME -> DepartureTime
                CoreStartTimeUsage.ARRIVALTIME -> ArrivalTime
                else -> throw IllegalArgumentException("Could not convert internal CoreStartTimeUsage enum value to public type.")
            }
    }
}
