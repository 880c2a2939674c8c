/*
 * Wraps a constraint violation's underlying core type value in a CoreElement.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val RelationshipConstraintViolation.coreElementForRelationshipConstraintViolation: CoreElement
	get() = CoreElement.fromRelationshipConstraintViolation(coreRelationshipConstraintViolationType)
