/*
 * Wraps a native range domain description and keeps its minimum and maximum bounds in Kotlin-side
 * caches. Each getter returns the cached bound or converts the native one once and stores it. Each
 * setter updates both the cache and the native object.
 */
package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a range domain for a geodatabase table.
 */
public class RangeDomainDescription(internal val coreRangeDomainDescription: CoreRangeDomainDescription) :
    DomainDescription(coreRangeDomainDescription) {

    public constructor(
        name: String,
        fieldType: FieldType,
        minValue: Any,
        maxValue: Any
    ) : this(
        CoreRangeDomainDescription(
            name,
            fieldType.coreFieldType,
            minValue.coreElement,
            maxValue.coreElement
        )
    ) {
        // Seeds the caches with the caller's own objects, so the first reads return them without
        // converting back from the native elements.
        this._minValue = minValue
        this._maxValue = maxValue
    }

    /**
     * The maximum allowable value for this range domain.
     */
    public var maxValue: Any
        get() = _maxValue ?: coreRangeDomainDescription.maxValue.convertToPublic<Any?>()!!.also {
            // The !! throws NullPointerException if the native bound converts to null, and nothing
            // is cached then.
            _maxValue = it
        }
        set(value) {
            _maxValue = value
            coreRangeDomainDescription.maxValue = value.coreElement
        }

    /**
     * Null means not read or set yet.
     */
    private var _maxValue: Any? = null

    /**
     * The minimum allowable value for this range domain.
     */
    public var minValue: Any
        get() = _minValue ?: coreRangeDomainDescription.minValue.convertToPublic<Any?>()!!.also {
            _minValue = it
        }
        set(value) {
            _minValue = value
            coreRangeDomainDescription.minValue = value.coreElement
        }

    private var _minValue: Any? = null

    /**
     * Instances built here start with empty caches, so the first read of each bound converts the
     * native value.
     */
    internal object Factory : WrappingFactory<CoreRangeDomainDescription, RangeDomainDescription>({
        RangeDomainDescription(it)
    })
}
