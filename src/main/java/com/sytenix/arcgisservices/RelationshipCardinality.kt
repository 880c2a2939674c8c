package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipCardinality

/**
 *
 * A relationship class describes how the features in two layers relate to one another.
 * The two layers are referred to as the origin layer and the destination layer, and a
 * relationship class defines how the features in the origin layer map to features in the
 * destination layer.
 *
 * The cardinality is the number of objects in the destination table that correspond to each
 * object in the origin table. RelationshipCardinality can be OneToOne, OneToMany or
 * ManyToMany. For example, if you had a parcel layer and an owner layer with a relationship
 * class between them, the cardinality would be OneToMany if each parcel could map to only
 * one owner and an owner could possibly be responsible for several parcels. As another
 * example, if you had a parcel maintenance layer and a surveyor layer with a relationship
 * between them, the cardinality would be ManyToMany because each parcel maintenance record
 * might involve more than one surveyor and a surveyor might work on many parcel maintenance records.
 */
public sealed class RelationshipCardinality private constructor(internal val coreRelationshipCardinality: CoreRelationshipCardinality) {

    /**
     * One object in the origin layer corresponds with one object in the destination layer.
     */
    public object OneToOne : RelationshipCardinality(CoreRelationshipCardinality.ONETOONE)

    /**
     * One object in the origin layer corresponds with many objects in the destination layer.
     */
    public object OneToMany : RelationshipCardinality(CoreRelationshipCardinality.ONETOMANY)

    /**
     * Many objects in the origin layer correspond with many objects in the destination layer.
     */
    public object ManyToMany : RelationshipCardinality(CoreRelationshipCardinality.MANYTOMANY)

    /**
     * Converts an internal CoreRelationshipCardinality enum value to the associated sealed class value.
     */
    internal object Factory {
        /**
         * There is no public unknown value, so this conversion can fail. Callers should pass only
         * values that are one of the three known kinds, or be ready to handle
         * IllegalArgumentException. Each case matches a single constant, so the order of the cases
         * does not matter.
         */
        fun convertToPublic(coreRelationshipCardinality: CoreRelationshipCardinality): RelationshipCardinality {
            return when (coreRelationshipCardinality) {
                CoreRelationshipCardinality.ONETOMANY -> OneToMany
                CoreRelationshipCardinality.MANYTOMANY -> ManyToMany
                CoreRelationshipCardinality.ONETOONE -> OneToOne
                // UNKNOWN is listed apart from the else branch, but it also throws
                // IllegalArgumentException. The two cases differ only in their message. Any other
                // unlisted core constant falls through to the else branch.
                CoreRelationshipCardinality.UNKNOWN -> throw IllegalArgumentException(
                    "Could not convert internal RelationshipCardinality value to public " +
                            "type."
                )
                else -> throw IllegalArgumentException("Could not convert internal CoreRelationshipCardinality enum value to public type.")
            }
        }
    }
}
