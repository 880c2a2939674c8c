/*
 * Mirrors the core location statuses as public singleton objects that keep their core value, so
 * other wrappers such as Facility and Incident can turn a core status into a public one.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreLocationStatus

/**
 * The location status.
 */
public sealed class LocationStatus (internal val coreLocationStatus: CoreLocationStatus) {

    /** Not located. */
    public object NotLocated: LocationStatus(CoreLocationStatus.NOTLOCATED)

    /** On closest. */
    public object OnClosest: LocationStatus(CoreLocationStatus.ONCLOSEST)

    /** On closest not restricted. */
    public object OnClosestNotRestricted: LocationStatus(CoreLocationStatus.ONCLOSESTNOTRESTRICTED)

    /** Not Reached. */
    public object NotReached: LocationStatus(CoreLocationStatus.NOTREACHED)

    internal object Factory {
        /**
         * Maps each of the four core statuses to its singleton. Any other core value reaches the
         * else branch and throws IllegalArgumentException instead of returning null.
         */
        fun convertToPublic(coreLocationStatus: CoreLocationStatus): LocationStatus =
            when(coreLocationStatus) {
                CoreLocationStatus.NOTLOCATED -> NotLocated
                CoreLocationStatus.ONCLOSEST -> OnClosest
                CoreLocationStatus.ONCLOSESTNOTRESTRICTED -> OnClosestNotRestricted
                CoreLocationStatus.NOTREACHED -> NotReached
                else -> { throw IllegalArgumentException("Could not convert internal CoreLocationStatus enum value to public type.") }
            }
    }
}
