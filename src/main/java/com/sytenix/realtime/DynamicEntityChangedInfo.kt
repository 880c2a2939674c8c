package com.sytenix.realtime

import com.sytenix.internal.jni.CoreDynamicEntityChangedInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The wrapper class for CoreDynamicEntityChangedInfo.
 */
public class DynamicEntityChangedInfo(internal val coreDynamicEntityChangedInfo: CoreDynamicEntityChangedInfo) {
    /**
     * This dynamic entity was purged, meaning that no further backlogged
     * observations will be received.
     */
    public val dynamicEntityPurged: Boolean
        get() = coreDynamicEntityChangedInfo.dynamicEntityPurged

    /**
     * Wrapper converted on first read. A null result is not cached, so a missing purged
     * observation is converted again on each read.
     */
    private var _purgedObservation: DynamicEntityObservation? = null

    /**
     * The associated dynamic entity observation that was purged.
     */
    public val purgedObservation: DynamicEntityObservation?
        get() {
            // Reading the field once into a local lets the null check and the return use the same
            // value.
            val observation = _purgedObservation
            if (observation != null) return observation
            return DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntityChangedInfo.purgedObservation).also {
                _purgedObservation = it
            }
        }

    /**
     * Same caching rule as the purged observation: kept once non-null, converted again while null.
     */
    private var _receivedObservation: DynamicEntityObservation? = null

    /**
     * The associated dynamic entity observation that was received.
     */
    public val receivedObservation: DynamicEntityObservation?
        get() {
            val observation = _receivedObservation
            if (observation != null) return observation
            return DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntityChangedInfo.receivedObservation).also {
                _receivedObservation = it
            }
        }

    /**
     * An object that implements [WrappingFactory] to create a new instance of dynamic
     * entity changed info from [CoreDynamicEntityChangedInfo].
     */
    internal object Factory: WrappingFactory<CoreDynamicEntityChangedInfo, DynamicEntityChangedInfo>(
        ::DynamicEntityChangedInfo
    )
}
