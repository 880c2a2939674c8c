/*
 * Turns a native trace result into the matching public subclass by reading its object type and
 * passing the cast object to that subclass's factory; a null input or an unlisted type gives null.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResult
import com.sytenix.internal.jni.CoreUtilityTraceResultObjectType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class UtilityTraceResultFactory :
    ArcGISFactory<CoreUtilityTraceResult, UtilityTraceResult>() {
    override fun convertToPublic(coreObject: CoreUtilityTraceResult?): UtilityTraceResult? {
        return if(coreObject != null) {
            // The casts below depend on this type tag matching the object's real native class.
            when (coreObject.objectType) {
                // The !! throws if the subclass factory returns null, rather than letting a null
                // result through.
                CoreUtilityTraceResultObjectType.UTILITYELEMENTTRACERESULT ->
                    UtilityElementTraceResult.Factory.convertToPublic(coreObject as CoreUtilityElementTraceResult)!!

                CoreUtilityTraceResultObjectType.UTILITYFUNCTIONTRACERESULT ->
                    UtilityFunctionTraceResult.Factory.convertToPublic(coreObject as CoreUtilityFunctionTraceResult)!!

                CoreUtilityTraceResultObjectType.UTILITYGEOMETRYTRACERESULT ->
                    UtilityGeometryTraceResult.Factory.convertToPublic(coreObject as CoreUtilityGeometryTraceResult)!!

                else -> null
            }
        } else {
            null
        }
    }
}
