package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCodedValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object used to represent a coded value in a domain. Each coded value represents a potential
 * value of a coded value domain, and each has a name and value. The value is the actual value of a
 * coded value domain. The name is a string identifier that describes the role of the value in the
 * domain.
 */
public class CodedValue internal constructor(internal val coreCodedValue: CoreCodedValue) {

    /**
     * Cache for the converted code. A null converted code is never stored, so those reads go to
     * the core object again each time.
     */
    private var _code: Any? = null

    /**
     * The value of the coded value.
     */
    public val code: Any? get() = _code ?: coreCodedValue.code?.convertToPublic<Any?>().also { _code = it }

    /**
     * The name of the coded value.
     */
    public val name: String get() = coreCodedValue.name

    /**
     * Creates a CodedValue around a given CoreCodedValue.
     */
    internal object Factory : WrappingFactory<CoreCodedValue, CodedValue>({ CodedValue(it) })
}
