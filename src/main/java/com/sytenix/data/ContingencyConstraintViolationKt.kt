/*
 * Adds an extension property that returns the core element built from the violation's core handle.
 */
@file:JvmName("ContingencyConstraintViolationKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val ContingencyConstraintViolation.coreElementForContingencyConstraintViolation: CoreElement
    get() = CoreElement.fromContingencyConstraintViolation(coreContingencyConstraintViolation)
