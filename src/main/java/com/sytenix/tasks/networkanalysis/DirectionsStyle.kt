/*
 * Wraps the core directions styles as public singleton objects, each keeping its core value for
 * passing back down to the core.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionsStyle

/**
 * The directions style.
 */
public sealed class DirectionsStyle(internal val coreDirectionsStyle: CoreDirectionsStyle) {
    /** Desktop directions style. */
    public object Desktop : DirectionsStyle(CoreDirectionsStyle.DESKTOP)

    /** Navigation directions style. */
    public object Navigation : DirectionsStyle(CoreDirectionsStyle.NAVIGATION)

    /** Campus directions style. */
    public object Campus : DirectionsStyle(CoreDirectionsStyle.CAMPUS)

    internal object Factory {
        /**
         * Maps each core value to its singleton, so results can be compared by identity; any core
         * value other than these three throws IllegalArgumentException.
         */
        fun convertToPublic(coreDirectionsStyle: CoreDirectionsStyle) =
            when (coreDirectionsStyle) {
                CoreDirectionsStyle.DESKTOP -> Desktop
                CoreDirectionsStyle.NAVIGATION -> Navigation
                CoreDirectionsStyle.CAMPUS -> Campus
                else -> { throw IllegalArgumentException("Could not convert internal CoreDirectionsStyle enum value to public type.") }
            }
    }
}
