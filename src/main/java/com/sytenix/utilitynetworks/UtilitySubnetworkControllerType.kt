package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilitySubnetworkControllerType

/**
 * Describes the type of the utility subnetwork controller, such as a Source or Sink.
 */
public sealed class UtilitySubnetworkControllerType protected constructor(
	connectivity: CoreUtilitySubnetworkControllerType) {

   /**
    * This is the default type of Subnetwork Controller.
    */
   public object None : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.NONE)

   /**
    * Represents source Subnetwork Controller.
    */
   public object Source : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.SOURCE)

   /**
    * Represents sink Subnetwork Controller.
    */
   public object Sink : UtilitySubnetworkControllerType(CoreUtilitySubnetworkControllerType.SINK)

   /**
    * The core value each public object maps back to. convertToPublic below is its inverse.
    */
   internal val coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType = connectivity

   internal object Factory {
      /**
       * Each call returns one of the three singletons, so identity comparison works.
       */
      fun convertToPublic(coreUtilitySubnetworkControllerType: CoreUtilitySubnetworkControllerType): com.sytenix.utilitynetworks.UtilitySubnetworkControllerType = when (coreUtilitySubnetworkControllerType) {
         CoreUtilitySubnetworkControllerType.NONE -> None
         CoreUtilitySubnetworkControllerType.SOURCE -> Source
         CoreUtilitySubnetworkControllerType.SINK -> Sink
         else -> {
            // Any core value other than NONE, SOURCE or SINK ends here rather than falling back to
            // None.
            throw IllegalArgumentException("Could not convert internal CoreUtilitySubnetworkControllerType enum value to public type.")
         }
      }
   }
}
