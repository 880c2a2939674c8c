package com.sytenix.data

import com.sytenix.LoadableImplWithCore
import com.sytenix.Loadable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines contingent value definitions associated with a feature table. You cannot create a
 * ContingentValuesDefinition directly.
 */
public class ContingentValuesDefinition internal constructor(
    internal val coreContingentValuesDefinition: CoreContingentValuesDefinition
) : Loadable by LoadableImplWithCore(coreContingentValuesDefinition) {
    /**
     * The field groups in this contingent values definition.
     */
    public val fieldGroups: List<FieldGroup>
        get() = coreContingentValuesDefinition.fieldGroups.convertToPublic()

    /**
     * Creates [ContingentValuesDefinition] instances from their core counterparts.
     */
    @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
    internal object Factory : WrappingFactory<CoreContingentValuesDefinition, ContingentValuesDefinition>(
        ::ContingentValuesDefinition
    )
}
