package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValue

/**
 * Defines abstract base class for contingent values.
 */
public sealed class ContingentValue(internal val coreContingentValue: CoreContingentValue) {

    /**
     * The object type.
     */
    internal fun getObjectType(): ContingentValueType {
        // Throws IllegalArgumentException if the core reports a type outside the four known
        // contingent value kinds.
        return ContingentValueType.Factory.convertToPublic(coreContingentValue.objectType)
    }

    /**
     * Creates [ContingentValue] instances from their core counterparts.
     */
    public object Factory : ContingentValueFactory()
}
