package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfigurationPath
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility terminal configuration path that indicates the terminals that can be considered flow sources
 * and sinks for each phase in a particular phase configuration.
 */
public class UtilityTerminalConfigurationPath internal constructor(
    internal val coreUtilityTerminalConfigurationPath: CoreUtilityTerminalConfigurationPath
) {
    /**
     * The descriptive string for this phase configuration.
     */
    public val description: String get() = coreUtilityTerminalConfigurationPath.description

    /**
     * The name of this phase configuration. Should correspond to
     * the key if it is a reusable phase configuration.
     */
    public val name: String get() = coreUtilityTerminalConfigurationPath.name
    
    /**
     * A list of terminal paths defining flow sources and sinks for each phase referenced by this phase configuration.
     */
    public val terminalPaths: List<UtilityTerminalPath> get() = 
        coreUtilityTerminalConfigurationPath.terminalPaths.convertToPublic()

    /**
     * Builds wrappers through the internal constructor. This class adds nothing to a cache itself,
     * unlike UtilityTier, so repeated conversions of one core object are not shown here to yield
     * the same wrapper.
     */
    internal object Factory : WrappingFactory<CoreUtilityTerminalConfigurationPath, UtilityTerminalConfigurationPath>(::UtilityTerminalConfigurationPath)
}
