package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipRole

/**
 * Specifies the roles of features participating in a relationship.
 *
 * @param coreRelationshipRole [CoreRelationshipRole]
 */
public sealed class RelationshipRole protected constructor(
    internal val coreRelationshipRole: CoreRelationshipRole
) {
    /**
     * The child of the relationship.
     */
    public object Destination : RelationshipRole(CoreRelationshipRole.DESTINATION)

    /**
     * The parent of the relationship.
     */
    public object Origin : RelationshipRole(CoreRelationshipRole.ORIGIN)

    /**
     * Internal, so callers only ever receive the Destination or Origin singletons.
     */
    internal companion object Factory {
        /**
         * The else branch rejects any core value not listed above.
         */
        fun convertToPublic(coreRelationshipRole: CoreRelationshipRole) =
            when (coreRelationshipRole) {
                CoreRelationshipRole.DESTINATION -> Destination
                CoreRelationshipRole.ORIGIN -> Origin
                // UNKNOWN has no public object, so reading role on such a relationship throws
                // instead of returning a value.
                CoreRelationshipRole.UNKNOWN -> throw IllegalArgumentException("Could not convert internal RelationshipRole value to public type.")
                else -> throw IllegalArgumentException("Could not convert internal CoreRelationshipRole enum value to public type.")
            }
    }
}
