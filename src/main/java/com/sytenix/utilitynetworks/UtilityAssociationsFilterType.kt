/*
 * Gives each association filter type a public singleton that holds the matching core enum value,
 * so public code passes the singleton and internal code reads coreUtilityAssociationsFilterType
 * from it. Factory.convertToPublic goes the other way, turning a core value back into its
 * singleton, so the two directions must stay in step.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationsFilterType

/**
 * Types of utility associations for a utility element.
 */
public sealed class UtilityAssociationsFilterType private constructor(
    internal val coreUtilityAssociationsFilterType: CoreUtilityAssociationsFilterType
) {
    /** Utility associations for attachments. */
    public data object Attachment : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.ATTACHMENT)

    /** Utility associations for connectivity. */
    public data object Connectivity : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.CONNECTIVITY)

    /** Utility associations for containment. */
    public data object Container : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.CONTAINER)

    /** Utility associations for content. */
    public data object Content : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.CONTENT)

    /** Utility associations for structure attachments. */
    public data object Structure : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.STRUCTURE)

    @Suppress("MissingCATAnnotation")
    internal object Factory {
        /**
         * Returns the shared singleton rather than a new object, so results compare by identity;
         * for example CONTAINER maps to Container, whose stored core value is CONTAINER again. A
         * core value with no branch here throws IllegalArgumentException, so each new singleton
         * needs a matching branch.
         */
        fun convertToPublic(value: CoreUtilityAssociationsFilterType): UtilityAssociationsFilterType {
            return when (value) {
                CoreUtilityAssociationsFilterType.ATTACHMENT -> Attachment
                CoreUtilityAssociationsFilterType.CONNECTIVITY -> Connectivity
                CoreUtilityAssociationsFilterType.CONTAINER -> Container
                CoreUtilityAssociationsFilterType.CONTENT -> Content
                CoreUtilityAssociationsFilterType.STRUCTURE -> Structure
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityAssociationsFilterType enum value to public type.")
            }
        }
    }
}
