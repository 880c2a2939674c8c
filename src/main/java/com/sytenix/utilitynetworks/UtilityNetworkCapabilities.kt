package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the supported capabilities for a utility network, such as if it supports running a trace.
 * Use the properties to check for supported capabilities before attempting the corresponding operations.
 */
public class UtilityNetworkCapabilities internal constructor(
    internal val coreUtilityNetworkCapabilities: CoreUtilityNetworkCapabilities
) {
    /**
     * True if the utility network supports looking up association features.
     */
    public val supportsQueryAssociations: Boolean
        get() = coreUtilityNetworkCapabilities.supportsQueryAssociations

    /**
     * True if the utility network supports obtaining the network state.
     */
    public val supportsNetworkState: Boolean
        get() = coreUtilityNetworkCapabilities.supportsNetworkState

    /**
     * True if the utility network supports validating the network topology.
     */
    public val supportsValidateNetworkTopology: Boolean
        get() = coreUtilityNetworkCapabilities.supportsValidateNetworkTopology

    /**
     * True if the utility network supports running a trace.
     */
    public val supportsTrace: Boolean
        get() = coreUtilityNetworkCapabilities.supportsTrace

    /**
     * Provides factory methods for the [UtilityNetworkCapabilities] object.
     */
    internal object Factory : WrappingFactory<CoreUtilityNetworkCapabilities, UtilityNetworkCapabilities>(::UtilityNetworkCapabilities)
}
