package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A domain that specifies a set of valid coded values.
 */
public class CodedValueDomain internal constructor(internal val coreCodedValueDomain: CoreCodedValueDomain) : Domain(coreCodedValueDomain) {

    /**
     * The set of valid coded values in the coded value domain.
     */
    public val codedValues: List<CodedValue> get() = coreCodedValueDomain.codedValues.convertToPublic()

    /**
     * Creates a CodedValueDomain around a given core domain. codedValues is not cached, so each
     * read converts the core collection again.
     */
    internal object Factory : WrappingFactory<CoreCodedValueDomain, CodedValueDomain>({ CodedValueDomain(it) })
}
