package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceResult

/**
 * Results from running a utility trace are all derived from this abstract class. Derived classes vary depending upon the type of trace that
 * was run and the [UtilityTraceResultType]s that were requested.
 */
public sealed class UtilityTraceResult(
    internal val coreUtilityTraceResult: CoreUtilityTraceResult
) {

    /**
     * Used to hold the nearest neighbor result from the trace.
     */
    public val nearestNeighborResult: UtilityNearestNeighborResult?
        get() = UtilityNearestNeighborResult.Factory.convertToPublic(coreUtilityTraceResult.nearestNeighborResult)

    /**
     * The object type of the UtilityTraceResult.
     */
    internal val objectType: UtilityTraceResultObjectType
        get() = UtilityTraceResultObjectType.Factory.convertToPublic(coreUtilityTraceResult.objectType)

    /**
     * String representation of any warnings generated from the utility network trace.
     */
    public val warnings: List<String>
        get() = coreUtilityTraceResult.warnings.convertToPublic()

    /**
     * Chooses the concrete subclass from the core object type. The properties above are not
     * cached; each read converts the core value again.
     */
    internal object Factory : UtilityTraceResultFactory()
}
