package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTourStatus

/**
 * Represents the status of a [KmlTour].
 */
public sealed class KmlTourStatus(internal val coreKmlTourStatus: CoreKMLTourStatus) {

    /**
     * The tour has not been initialized.
     */
    public object NotInitialized : KmlTourStatus(CoreKMLTourStatus.NOTINITIALIZED)

    /**
     * The tour is initializing.
     */
    public object Initializing : KmlTourStatus(CoreKMLTourStatus.INITIALIZING)

    /**
     * The tour is initialized, but has not played yet.
     */
    public object Initialized : KmlTourStatus(CoreKMLTourStatus.INITIALIZED)

    /**
     * The tour is playing.
     */
    public object Playing : KmlTourStatus(CoreKMLTourStatus.PLAYING)

    /**
     * The tour is paused.
     */
    public object Paused : KmlTourStatus(CoreKMLTourStatus.PAUSED)

    /**
     * The tour has completed playing.
     */
    public object Completed : KmlTourStatus(CoreKMLTourStatus.COMPLETED)

    /**
     * Maps each core tour status to its single shared object, so callers can compare statuses by
     * identity. Any core value not listed below throws IllegalArgumentException instead of falling
     * back to a default.
     */
    public object Factory {

        /**
         * Converts a [CoreKMLTourStatus] to a [KmlTourStatus].
         *
         * @param coreKmlTourStatus The core counterpart type to be converted
         * @return [KmlTourStatus]
         */
        public fun convertToPublic(coreKmlTourStatus: CoreKMLTourStatus): KmlTourStatus = when (coreKmlTourStatus) {
            // Every branch returns a singleton, so no new object is created per conversion.
            CoreKMLTourStatus.NOTINITIALIZED -> NotInitialized
            CoreKMLTourStatus.INITIALIZING -> Initializing
            CoreKMLTourStatus.INITIALIZED -> Initialized
            CoreKMLTourStatus.PLAYING -> Playing
            CoreKMLTourStatus.PAUSED -> Paused
            CoreKMLTourStatus.COMPLETED -> Completed
            else -> throw IllegalArgumentException("Could not convert internal CoreKMLTourStatus enum value to public type.")
        }
    }
}
