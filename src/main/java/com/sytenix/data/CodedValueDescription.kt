package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreCodedValueDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a coded value independent of other domain properties.
 */
public class CodedValueDescription internal constructor(internal val coreCodedValueDescription: CoreCodedValueDescription) {

    /**
     * Cache for the public form of value; null means it has not been converted or set yet.
     */
    private var _value: Any? = null

    /**
     * The name of the coded value.
     */
    public var name: String
        get() = coreCodedValueDescription.name
        set(value) { coreCodedValueDescription.name = value }

    /**
     * The value of the coded value.
     */
    public var value: Any
        get() = _value ?: coreCodedValueDescription.value.convertToPublic<Any?>()!!.also { _value = it }
        set(value) {
            // Caching the assigned object makes the getter return that same object instead of a
            // copy converted back from the core value.
            _value = value
            coreCodedValueDescription.value = value.coreElement
        }

    /**
     * Creates a CodedValueDescription.
     */
    public constructor(name: String, value: Any) : this(CoreCodedValueDescription(name, value.coreElement)) {
        // Seeds the cache so the first read of value returns the passed object.
        _value = value
    }

    /**
     * Creates a CodedValueDescription around a given CoreCodedValueDescription.
     */
    internal object Factory : WrappingFactory<CoreCodedValueDescription, CodedValueDescription>({ CodedValueDescription(it) })
}
