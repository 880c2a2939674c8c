/*
 * Wraps a core observation info object and exposes its observation as a DynamicEntityObservation,
 * converted through that class's Factory on first read.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityObservationInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class DynamicEntityObservationInfo(
    internal val coreDynamicEntityObservationInfo: CoreDynamicEntityObservationInfo,
) {

    internal object Factory :
        WrappingFactory<CoreDynamicEntityObservationInfo, DynamicEntityObservationInfo>(::DynamicEntityObservationInfo)

    private var _observation: DynamicEntityObservation? = null

    public val observation: DynamicEntityObservation
        get() = _observation ?: DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntityObservationInfo.getObservation())!!.also {
            _observation = it
        }
}
