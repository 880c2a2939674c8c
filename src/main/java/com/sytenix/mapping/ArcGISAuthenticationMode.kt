package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISAuthenticationMode

/** Used during authentication to specify how ArcGIS authentication will be handled by a load
 *  operation.
 */
public sealed class ArcGISAuthenticationMode(
    internal val coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode
) {

    /** This value allows authentication. */
    public object Allowed : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.ALLOWED)

    /** Indicates that the item forbids the use of ArcGIS authentication. */
    public object Forbidden : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.FORBIDDEN)

    /** Indicates that if there is an ArcGIS identity available for the item, it will be used
     *  during the load operation, but the item is still otherwise usable in the absence of such
     *  an identity.
     */
    public object ConditionallyAllowed : ArcGISAuthenticationMode(
        CoreArcGISAuthenticationMode.CONDITIONALLYALLOWED
    )

    /** Indicates that the item will be unusable without ArcGIS authentication, meaning that an
     *  ArcGIS identity has to be available in order to proceed.
     */
    public object Required : ArcGISAuthenticationMode(CoreArcGISAuthenticationMode.REQUIRED)

    /**
     * Maps each core enum value to its singleton object, so callers can compare the results by
     * identity.
     */
    public object Factory {

        /** Convert an internal ArcGISAuthenticationMode to a public API type. */
        public fun convertToPublic(
            coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode
        ): ArcGISAuthenticationMode {
            // Any core value without a branch here throws IllegalArgumentException instead of
            // returning a default mode.
            return when (coreArcGISAuthenticationMode) {
                CoreArcGISAuthenticationMode.ALLOWED -> Allowed
                CoreArcGISAuthenticationMode.CONDITIONALLYALLOWED -> ConditionallyAllowed
                CoreArcGISAuthenticationMode.REQUIRED -> Required
                CoreArcGISAuthenticationMode.FORBIDDEN -> Forbidden
                else -> throw IllegalArgumentException("Could not convert internal " +
                    "CoreArcGISAuthenticationMode enum value to public type.")
            }

        }
    }
}
