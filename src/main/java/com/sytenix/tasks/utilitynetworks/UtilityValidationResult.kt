package com.sytenix.tasks.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityValidationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility validation result. Returned from a UtilityNetworkValidationJob.
 *
 * @see [UtilityNetworkValidationJob]
 */
public class UtilityValidationResult internal constructor(
    internal val coreUtilityValidationResult: CoreUtilityValidationResult
) {
    /**
     * true if there are any dirty areas in the result.
     */
    public val hasDirtyAreas: Boolean
        get() = coreUtilityValidationResult.hasDirtyAreas

    /**
     * true if there are any errors in the result.
     */
    public val hasErrors: Boolean
        get() = coreUtilityValidationResult.hasErrors

    /**
     * Factory to create [UtilityValidationResult] objects
     */
    internal object Factory :
        WrappingFactory<CoreUtilityValidationResult, UtilityValidationResult>(::UtilityValidationResult)
}
