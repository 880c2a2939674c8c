/*
 * Maps native notification info type tags to internal singleton objects, each holding its native
 * tag. A notification info's objectType getter passes its native tag through the factory here.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType

/**
 * Enumeration class for geotrigger notification info types.
 */
internal sealed class GeotriggerNotificationInfoType(
    internal val coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType
) {

    /**
     * Geotrigger of type fence associated with a notification info.
     */
    public object FenceGeotriggerNotificationInfo : GeotriggerNotificationInfoType(
        CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO
    )

    public object Factory {
        public fun convertToPublic(coreGeotriggerNotificationInfoType: CoreGeotriggerNotificationInfoType): GeotriggerNotificationInfoType {
            // Only the fence tag is accepted; any other native value throws
            // IllegalArgumentException instead of returning null, unlike the notification info
            // factory.
            return when(coreGeotriggerNotificationInfoType) {
                CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> FenceGeotriggerNotificationInfo
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGeotriggerNotificationInfoType enum value to public type."
                )
            }
        }
    }
}
