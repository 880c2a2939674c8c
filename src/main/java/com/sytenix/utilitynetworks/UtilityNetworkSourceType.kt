package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceType

/**
 * Specifies whether the network source represents a junction or edge (line/area) feature class in the network.
 */
public sealed class UtilityNetworkSourceType(internal val coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType) {
    
    /**
     * Edge (line/area) feature class.
     */
    public object Edge : UtilityNetworkSourceType(CoreUtilityNetworkSourceType.EDGE)
    
    /**
     * Junction feature class.
     */
    public object Junction : UtilityNetworkSourceType(CoreUtilityNetworkSourceType.JUNCTION)
    
    internal object Factory {
        /**
         * Maps each core value to its singleton object, so callers can compare results by
         * identity. A core value with no case here throws IllegalArgumentException instead of
         * returning a default.
         */
        fun convertToPublic(coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType): UtilityNetworkSourceType {
            return when (coreUtilityNetworkSourceType) {
                CoreUtilityNetworkSourceType.EDGE -> Edge
                CoreUtilityNetworkSourceType.JUNCTION -> Junction
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityNetworkSourceType enum value to public type.")
            }
        }
    }
}
