/*
 * Wraps a native coded value domain description, built either from a name, field type and value
 * descriptions or by the internal factory. The public constructor packs the given values into a
 * native array typed as coded value descriptions, and values converts the native list once, then
 * reuses that list.
 */
package com.sytenix.data

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *  Describes a coded value domain independent of a specific table or feature class.
 */
public class CodedValueDomainDescription internal constructor(internal val coreCodedValueDomainDescription: CoreCodedValueDomainDescription)
    : DomainDescription(coreCodedValueDomainDescription) {

    /**
     * Null until values is first read; later reads return this same list instead of converting
     * again.
     */
    private var _values: MutableListImpl<CodedValueDescription>? = null

    /**
     * The values of the coded value domain description.
     */
    public val values: List<CodedValueDescription> get() = _values ?: coreCodedValueDomainDescription.values.convertToPublic<CodedValueDescription>().also { _values = it }

    /**
     * Creates a CodedValueDomainDescription.
     */
    public constructor(name: String, fieldType: FieldType, values: Iterable<CodedValueDescription>)
        : this(CoreCodedValueDomainDescription(name, fieldType.coreFieldType, values.createCoreArray(CoreElementType.CODEDVALUEDESCRIPTION)))

    /**
     * Builds each wrapper through the internal constructor around a native description.
     */
    internal object Factory : WrappingFactory<CoreCodedValueDomainDescription, CodedValueDomainDescription>({ CodedValueDomainDescription(it) })
}
