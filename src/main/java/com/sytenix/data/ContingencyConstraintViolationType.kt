/*
 * Maps the two core violation severities onto two singleton objects, Warning and Error, each
 * holding its matching core enum value.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingencyConstraintViolationType

public sealed class ContingencyConstraintViolationType(
    internal val coreContingencyConstraintViolationType: CoreContingencyConstraintViolationType
) {

    public object Warning : ContingencyConstraintViolationType(CoreContingencyConstraintViolationType.WARNING)

    public object Error : ContingencyConstraintViolationType(CoreContingencyConstraintViolationType.ERROR)

    internal object Factory {
        /**
         * Converts back from the core enum: WARNING gives Warning, ERROR gives Error, and any
         * other value throws IllegalArgumentException.
         */
        fun convertToPublic(coreContingencyConstraintViolationType: CoreContingencyConstraintViolationType): ContingencyConstraintViolationType {
            return when (coreContingencyConstraintViolationType) {
                CoreContingencyConstraintViolationType.WARNING -> Warning
                CoreContingencyConstraintViolationType.ERROR -> Error
                else -> throw IllegalArgumentException("Could not convert internal CoreContingencyConstraintViolationType enum value to public type.")
            }
        }
    }
}
