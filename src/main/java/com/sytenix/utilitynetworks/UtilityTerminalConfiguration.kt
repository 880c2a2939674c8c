package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTerminalConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility network terminal configuration that contains ordered terminal configuration paths.
 */
public class UtilityTerminalConfiguration internal constructor(
    internal val coreUtilityTerminalConfiguration: CoreUtilityTerminalConfiguration,
) {

   /**
    * Provides a list of the ordered paths that may be used to access the configuration.
    */
   public val configurationPaths: List<com.sytenix.utilitynetworks.UtilityTerminalConfigurationPath>
      get() {
         // Converted on every read rather than cached like defaultConfigurationPath, so each read
         // goes back to the core.
         return coreUtilityTerminalConfiguration.configurationPaths.convertToPublic()
      }

   /**
    * Only a non-null path stays cached. A configuration without a default path queries the core on
    * every read.
    */
   private var _defaultConfigurationPath: UtilityTerminalConfigurationPath? = null

   /**
    * Provides a default terminal configuration path, which is suggested to be used as a first configuration
    * path to access the terminal configuration.
    */
   public val defaultConfigurationPath: UtilityTerminalConfigurationPath?
      get() {
         return _defaultConfigurationPath ?: run {
            // The result may be null, and the getter's nullable type passes that null through to
            // callers.
            val path = UtilityTerminalConfigurationPath.Factory.convertToPublic(coreUtilityTerminalConfiguration.defaultConfigurationPath)
            _defaultConfigurationPath = path
            path
         }
      }

   /**
    * The directionality of the terminal configuration, that is, the expected direction
    * of the flow through the devices utilising the configuration.
    */
   public val directionality: UtilityTerminalDirectionality
      get() {
         // This is not cached. It converts on each read through the directionality factory.
         return UtilityTerminalDirectionality.Factory.convertToPublic(coreUtilityTerminalConfiguration.directionality)
      }

   /**
    * The name of the terminal configuration.
    */
   public val name: String
      get() {
         return coreUtilityTerminalConfiguration.name
      }

   /**
    * The ID of the terminal configuration in the network attribute domain.
    */
   public val terminalConfigurationId: Int
      get() {
         return coreUtilityTerminalConfiguration.terminalConfigurationId
      }

   /**
    * Provides a list of ordered references to the terminals involved into the terminal configuration.
    */
   public val terminals: List<com.sytenix.utilitynetworks.UtilityTerminal>
      get() {
         // The order of the core list is kept by the conversion that this property's doc calls
         // ordered. It is rebuilt on each read.
         return coreUtilityTerminalConfiguration.terminals.convertToPublic()
      }

   internal object Factory : WrappingFactory<CoreUtilityTerminalConfiguration, com.sytenix.utilitynetworks.UtilityTerminalConfiguration>({ com.sytenix.utilitynetworks.UtilityTerminalConfiguration(it) })
}
