package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleType

/**
 * Defines a type of the utility network rule.
 */
public sealed class UtilityRuleType protected constructor(
	connectivity: CoreUtilityRuleType) {

   /**
    * Rule used from an asset referring to the edge source of a junction-junction connectivity constraint.
    */
   public object JunctionJunctionConnectivity : UtilityRuleType(CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY)

   /**
    * Rule used from an asset referring to the container of a containment constraint.
    */
   public object Containment : UtilityRuleType(CoreUtilityRuleType.CONTAINMENT)

   /**
    * Rule used from an asset referring to the host of an attachment constraint.
    */
   public object Attachment : UtilityRuleType(CoreUtilityRuleType.ATTACHMENT)

   /**
    * Rule used from an asset referring to the edge source of a junction-edge connectivity constraint.
    */
   public object JunctionEdgeConnectivity : UtilityRuleType(CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY)

   /**
    * Rule used from an asset referring to the edge source of an edge-junction-edge connectivity constraint.
    */
   public object EdgeJunctionEdgeConnectivity : UtilityRuleType(CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY)

   /**
    * The core value each public object maps back to. Factory.convertToPublic is its inverse for
    * the five listed values.
    */
   internal val coreUtilityRuleType: CoreUtilityRuleType = connectivity

   internal object Factory {
      /**
       * Each core value maps to one singleton object, so results can be compared by identity.
       */
      fun convertToPublic(coreUtilityRuleType: CoreUtilityRuleType): com.sytenix.utilitynetworks.UtilityRuleType = when (coreUtilityRuleType) {
         CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY -> JunctionJunctionConnectivity
         CoreUtilityRuleType.CONTAINMENT -> Containment
         CoreUtilityRuleType.ATTACHMENT -> Attachment
         CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY -> JunctionEdgeConnectivity
         CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY -> EdgeJunctionEdgeConnectivity
         else -> {
            // This is reached for any core value not listed above. Adding a subtype also needs a
            // matching branch here.
            throw IllegalArgumentException("Could not convert internal CoreUtilityRuleType enum value to public type.")
         }
      }
   }
}
