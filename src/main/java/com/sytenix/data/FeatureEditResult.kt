package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the result of an edit operation for a feature, including the edit results
 * for the feature's attachments.
 */
public class FeatureEditResult internal constructor(
    internal val coreFeatureEditResult: CoreFeatureEditResult
) : EditResult(coreFeatureEditResult) {

    /**
     * The list of edit results for the attachments that relate to the feature of the
     * edit operation.
     */
    public val attachmentResults: List<EditResult>
        get() = coreFeatureEditResult.attachmentResults.convertToPublic()

    /**
     * Uses WrappingFactory rather than WrapperCachingFactory, and the constructor takes no
     * addToCache flag, unlike FeatureCollectionTable.
     */
    internal object Factory : WrappingFactory<CoreFeatureEditResult, FeatureEditResult>(::FeatureEditResult)
}
