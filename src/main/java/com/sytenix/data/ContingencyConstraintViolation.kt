/*
 * Wraps a core constraint violation and exposes the field group it concerns and whether it is a
 * warning or an error.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingencyConstraintViolation
import com.sytenix.internal.wrapping.WrappingFactory

public class ContingencyConstraintViolation internal constructor(
    internal val coreContingencyConstraintViolation: CoreContingencyConstraintViolation
) {
    private var _fieldGroup: FieldGroup? = null

    public val fieldGroup: FieldGroup
        get() {
            _fieldGroup?.let { return it }
            // The non-null assertion throws if the core field group converts to null; otherwise
            // the result is kept for later reads.
            val fieldGroup = FieldGroup.Factory.convertToPublic(coreContingencyConstraintViolation.fieldGroup)!!
            _fieldGroup = fieldGroup
            return fieldGroup
        }

    public val type: ContingencyConstraintViolationType
        get() = ContingencyConstraintViolationType.Factory.convertToPublic(coreContingencyConstraintViolation.type)

    internal object Factory : WrappingFactory<CoreContingencyConstraintViolation, ContingencyConstraintViolation>(::ContingencyConstraintViolation)
}
