package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeReference
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A TimeReference stores time reference information of a field's timestamp.
 */
public class TimeReference internal constructor(
    internal val coreTimeReference: CoreTimeReference
) {
    /**
     * Determines whether the timestamp respects daylight-saving time.
     */
    public val respectsDaylightSavings: Boolean
        get() = coreTimeReference.respectsDaylightSavings

    /**
     * The time zone in which the timestamp is expressed.
     */
    public val timeZone: String
        get() = coreTimeReference.timeZone

    /**
     * Wraps CoreTimeReference handles. The properties read from the core object on each access and
     * keep no copy.
     */
    internal object Factory : WrappingFactory<CoreTimeReference, TimeReference>(::TimeReference)
}
