/*
 * Maps the three core deletion-semantics values onto three singleton public objects, so callers
 * can compare them by identity or use an exhaustive when over the sealed class. The private
 * constructor fixes the subtypes to these objects, and each one holds its matching core value.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationDeletionSemantics

public sealed class UtilityAssociationDeletionSemantics private constructor(internal val coreUtilityAssociationDeletionSemantics: CoreUtilityAssociationDeletionSemantics) {

  public object None : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.NONE)


  public object Cascade : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.CASCADE)


  public object Restricted : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.RESTRICTED)


  /**
   * Turns a core value back into its singleton; any value other than the three listed throws
   * IllegalArgumentException instead of falling back to a default.
   */
  internal object Factory {
    public fun convertToPublic(coreUtilityAssociationDeletionSemantics: CoreUtilityAssociationDeletionSemantics): UtilityAssociationDeletionSemantics =
      when (coreUtilityAssociationDeletionSemantics) {

        CoreUtilityAssociationDeletionSemantics.NONE -> None


        CoreUtilityAssociationDeletionSemantics.CASCADE -> Cascade


        CoreUtilityAssociationDeletionSemantics.RESTRICTED -> Restricted


        else -> throw IllegalArgumentException("Could not convert internal CoreUtilityAssociationDeletionSemantics enum value to public type.")
      }
  }
}
