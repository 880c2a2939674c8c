package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSVersion

/**
 * Enum representing the WMS version.
 *
 */
public sealed class WmsVersion(internal val coreWmsVersion: CoreWMSVersion) {

    /**
     * WMS version 1.1.0.
     */
    public object V1_1_0 : WmsVersion(CoreWMSVersion.V110)

    /**
     * WMS version 1.1.1.
     */
    public object V1_1_1 : WmsVersion(CoreWMSVersion.V111)

    /**
     * WMS version 1.3.0.
     */
    public object V1_3_0 : WmsVersion(CoreWMSVersion.V130)

    public object Factory {

        /**
         * Convert the internal [CoreWMSVersion] to the public type [WmsVersion].
         */
        public fun convertToPublic(coreWmsVersion: CoreWMSVersion): WmsVersion {
            // Each known core value maps to its singleton object. Any other value throws
            // IllegalArgumentException instead of falling back to a default.
            return when (coreWmsVersion) {
                CoreWMSVersion.V110 -> V1_1_0
                CoreWMSVersion.V111 -> V1_1_1
                CoreWMSVersion.V130 -> V1_3_0
                else -> throw IllegalArgumentException("Could not convert internal CoreWMSVersion enum value to public type.")
            }
        }
    }
}
