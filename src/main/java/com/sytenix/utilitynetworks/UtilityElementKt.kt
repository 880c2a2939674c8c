package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] used to encapsulate the UtilityElement for APIs.
 */
internal val UtilityElement.coreElementForUtilityElement: CoreElement
    get() = CoreElement.fromUtilityElement(coreUtilityElement)
