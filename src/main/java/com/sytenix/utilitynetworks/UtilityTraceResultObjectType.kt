package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType

/**
 * The different types of utility trace results that can be returned when a utility trace has been completed.
 */
public sealed class UtilityTraceResultObjectType(internal
val coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType) {

    /**
     * Trace result containing a collection of discovered features explicitly returned by the trace run.
     * This can be limited to specific feature classes.
     */
    public object UtilityElementTraceResult :
        UtilityTraceResultObjectType(CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT)

    /**
     * Trace result containing a collection of function results.
     */
    public object UtilityFunctionTraceResult :
        UtilityTraceResultObjectType(CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT)

    /**
     * Trace result containing a collection of geometry results.
     */
    public object UtilityGeometryTraceResult :
        UtilityTraceResultObjectType(CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT)

    /**
     * Maps each core enum value one-to-one to its singleton object.
     */
    internal object Factory {
        /**
         * Unlike UtilityTraceResultFactory, an unrecognized value throws IllegalArgumentException
         * here. That means UtilityTraceResult.objectType throws for a core type outside these
         * three.
         */
        fun convertToPublic(coreUtilityTraceResultObjectType: CoreUtilityTraceResultObjectType): UtilityTraceResultObjectType = when (coreUtilityTraceResultObjectType) {
            CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT -> UtilityElementTraceResult
            CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult
            CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult
            else ->  throw IllegalArgumentException("Could not convert internal CoreUtilityTraceResultObjectType enum value to public type.")
        }
    }
}
