package com.sytenix.data

import com.sytenix.internal.jni.CoreEditResultType

/**
 * The possible [EditResult] types of an object that is the result of a table operation.
 */
public sealed class EditResultType(internal val coreEditResultType: CoreEditResultType) {

    /**
     * Unknown EditResultType.
     */
    public object Unknown : EditResultType(CoreEditResultType.UNKNOWN)

    /**
     * EditResultType for FeatureEditResult.
     */
    public object FeatureEditResult : EditResultType(CoreEditResultType.FEATUREEDITRESULT)

    /**
     * EditResultType for Base [EditResult] class.
     */
    public object EditResult : EditResultType(CoreEditResultType.EDITRESULT)
    public object Factory {
        /**
         * Converts a [CoreEditResultType] value to a public [EditResultType] value
         */
        public fun convertToPublic(coreEditResultType: CoreEditResultType): EditResultType {
            // Each core value maps to its singleton. A core value with no case here throws
            // IllegalArgumentException rather than falling back to Unknown.
            return when (coreEditResultType) {
                CoreEditResultType.UNKNOWN -> Unknown
                CoreEditResultType.FEATUREEDITRESULT -> FeatureEditResult
                CoreEditResultType.EDITRESULT -> EditResult
                else ->
                    throw IllegalArgumentException("Could not convert internal CoreEditResultType enum value to public type.")
            }
            }
    }
}
