/*
 * Maps a core relationship constraint violation type to one of three singleton objects. Each
 * object holds its core value, so the reverse mapping is a field read. Factory converts core
 * values back to these shared singletons rather than new instances, so equality and identity
 * checks agree.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreRelationshipConstraintViolationType

/**
 * The constraint violation type of [RelationshipConstraintViolationCount].
 */
public sealed class RelationshipConstraintViolation private constructor(
	internal val coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType
) {
	/**
	 * No constraint violation.
	 */
	public object None : RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.NONE)

	/**
	 * Cardinality constraint violation.
	 */
	public object Cardinality : RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.CARDINALITY)

	/**
	 * Orphaned constraint violation.
	 */
	public object Orphaned : RelationshipConstraintViolation(CoreRelationshipConstraintViolationType.ORPHANED)

	internal object Factory{
		/**
		 * Any core value other than the three handled ones, NONE, CARDINALITY and ORPHANED, raises
		 * IllegalArgumentException rather than falling back to a default.
		 */
		fun convertToPublic(coreRelationshipConstraintViolationType: CoreRelationshipConstraintViolationType) : RelationshipConstraintViolation =
			when (coreRelationshipConstraintViolationType) {
				CoreRelationshipConstraintViolationType.NONE -> None
				CoreRelationshipConstraintViolationType.CARDINALITY -> Cardinality
				CoreRelationshipConstraintViolationType.ORPHANED -> Orphaned
				else -> throw IllegalArgumentException("Could not convert internal CoreRelationshipConstraintViolationType enum value to public type.")
			}
	}
}
