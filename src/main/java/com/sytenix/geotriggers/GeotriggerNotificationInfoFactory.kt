/*
 * Turns a native notification info into its public subclass by reading the native type tag, so
 * callers get the specific fence wrapper instead of the sealed base.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfoType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeotriggerNotificationInfoFactory :
    ArcGISFactory<CoreGeotriggerNotificationInfo, GeotriggerNotificationInfo>() {

    override fun convertToPublic(coreObject: CoreGeotriggerNotificationInfo?): GeotriggerNotificationInfo? {
        // Null input, or any tag other than fence, falls to else and returns null.
        return when(coreObject?.objectType) {
            CoreGeotriggerNotificationInfoType.FENCEGEOTRIGGERNOTIFICATIONINFO -> {
                coreObject as CoreFenceGeotriggerNotificationInfo
                FenceGeotriggerNotificationInfo.Factory.convertToPublic(coreObject)!!
            }
            else -> null
        }
    }

}
