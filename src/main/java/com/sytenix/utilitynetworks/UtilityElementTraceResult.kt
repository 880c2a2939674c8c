package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The [UtilityElementTraceResult] instances contains the elements from the result of a trace.
 */
public class UtilityElementTraceResult internal constructor(
    internal val coreUtilityElementTraceResult: CoreUtilityElementTraceResult
) : UtilityTraceResult(coreUtilityElementTraceResult) {

    /**
     * The list of elements returned in the trace result.
     */
    public val elements: List<UtilityElement>
        get() = coreUtilityElementTraceResult.elements.convertToPublic()

    /**
     * An object used to create instances and convert CoreUtilityElementTraceResult
     * objects into their public counterparts.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityElementTraceResult, UtilityElementTraceResult>({
            // Each core result is wrapped in a new instance with no caching. The elements list is
            // converted again on every access.
            coreUtilityElementTraceResult ->
            UtilityElementTraceResult(coreUtilityElementTraceResult)
        })
}
