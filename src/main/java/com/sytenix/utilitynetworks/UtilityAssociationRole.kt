package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationRole

/**
 * The role available for an object participating in an association.
 */
public sealed class UtilityAssociationRole(
    internal val coreUtilityAssociationRole: CoreUtilityAssociationRole
) {
    /** The feature plays the role of `container`. */
    public object Container : UtilityAssociationRole(CoreUtilityAssociationRole.CONTAINER)

    /** The feature plays the role of `structure`. */
    public object Structure : UtilityAssociationRole(CoreUtilityAssociationRole.STRUCTURE)

    /** No specific role associated with the feature. */
    public object None : UtilityAssociationRole(CoreUtilityAssociationRole.NONE)

    /**
     * Maps core enum values back to the singleton objects; each branch must match the core value
     * that object was built with.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityAssociationRole: CoreUtilityAssociationRole): UtilityAssociationRole {
            // Any core value without a branch reaches else and throws IllegalArgumentException
            // rather than falling back to None.
            return when (coreUtilityAssociationRole) {
                CoreUtilityAssociationRole.NONE -> None
                CoreUtilityAssociationRole.CONTAINER -> Container
                CoreUtilityAssociationRole.STRUCTURE -> Structure
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityAssociationRole enum value to public type.")
            }
        }
    }

}
