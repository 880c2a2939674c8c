package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] that wraps the core labeling info of this [LabelingInfo].
 */
internal val LabelingInfo.coreElementForLabelingInfo: CoreElement
    get() = CoreElement.fromLabelingInfo(coreLabelingInfo)
