/*
 * Wraps the three core trace result values in public singleton objects, each holding its core
 * value in an internal property. Factory maps a core value back to the matching object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceResultType

public sealed class UtilityTraceResultType(internal val coreUtilityTraceResultType: CoreUtilityTraceResultType) {

    /** Gets a collection of elements. */
    public object Elements : UtilityTraceResultType(CoreUtilityTraceResultType.ELEMENTS)

    /** Gets a collection of function outputs. */
    public object FunctionOutputs : UtilityTraceResultType(CoreUtilityTraceResultType.FUNCTIONOUTPUTS)

    /** Gets a trace result as geometry. */
    public object Geometry : UtilityTraceResultType(CoreUtilityTraceResultType.GEOMETRY)

    internal object Factory {

        /**
         * Returns the shared singleton, so results can be compared by identity. Any core value
         * other than the three listed throws IllegalArgumentException.
         */
        fun convertToPublic(coreUtilityTraceResultType: CoreUtilityTraceResultType): UtilityTraceResultType {
            return when (coreUtilityTraceResultType) {
                CoreUtilityTraceResultType.ELEMENTS -> Elements
                CoreUtilityTraceResultType.FUNCTIONOUTPUTS -> FunctionOutputs
                CoreUtilityTraceResultType.GEOMETRY -> Geometry
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreUtilityTraceResultType enum value to public type."
                )
            }
        }
    }
}
