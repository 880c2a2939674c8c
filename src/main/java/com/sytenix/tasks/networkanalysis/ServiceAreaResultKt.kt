package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns [CoreElement] reference for a [ServiceAreaResult].
 */
internal val ServiceAreaResult.coreElementForServiceAreaResult: CoreElement
    get() = CoreElement.fromServiceAreaResult(coreServiceAreaResult)
