/*
 * Mirrors the core association-type enum with six singleton objects, each holding the core
 * constant it stands for, so a public value can pass that constant to core calls.
 * Factory.convertToPublic goes the other way, so round-tripping a constant returns the same
 * singleton and values can be compared by identity.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationType

/**
 * Indicates the type of an association.
 */
public sealed class UtilityAssociationType(
    internal val coreUtilityAssociationType: CoreUtilityAssociationType
) {
    /**
     * A connectivity association.
     */
    public object Connectivity : UtilityAssociationType(CoreUtilityAssociationType.CONNECTIVITY)

    /**
     * A containment association.
     */
    public object Containment : UtilityAssociationType(CoreUtilityAssociationType.CONTAINMENT)

    /**
     * An attachment association.
     */
    public object Attachment : UtilityAssociationType(CoreUtilityAssociationType.ATTACHMENT)

    /**
     * A junction-to-edge-object connectivity association on the from side.
     */
    public object JunctionEdgeObjectConnectivityFromSide : UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE)

    /**
     * A junction-to-edge-object connectivity association at midspan.
     */
    public object JunctionEdgeObjectConnectivityMidspan : UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN)

    /**
     * A junction-to-edge-object connectivity association on the to side.
     */
    public object JunctionEdgeObjectConnectivityToSide : UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE)

    internal object Factory {
        /**
         * Maps a core constant to its public singleton by matching each of the six known
         * constants; for example, CONTAINMENT returns Containment, the same object whose
         * coreUtilityAssociationType is CONTAINMENT.
         */
        fun convertToPublic(coreUtilityAssociationType: CoreUtilityAssociationType): UtilityAssociationType {
            // Any core value not listed here reaches the else branch and raises
            // IllegalArgumentException rather than returning null.
            return when (coreUtilityAssociationType) {
                CoreUtilityAssociationType.ATTACHMENT -> UtilityAssociationType.Attachment
                CoreUtilityAssociationType.CONNECTIVITY -> UtilityAssociationType.Connectivity
                CoreUtilityAssociationType.CONTAINMENT -> UtilityAssociationType.Containment
                // The three junction-to-edge-object cases stay distinct by side: from side,
                // midspan and to side each map to their own object.
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE -> UtilityAssociationType.JunctionEdgeObjectConnectivityFromSide
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN -> UtilityAssociationType.JunctionEdgeObjectConnectivityMidspan
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE -> UtilityAssociationType.JunctionEdgeObjectConnectivityToSide
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityAssociationType enum value to public type.")
            }
        }
    }

}
