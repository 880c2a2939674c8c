package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns [CoreElement] reference for a [ServiceAreaPolyline].
 */
internal val ServiceAreaPolyline.coreElementForServiceAreaPolyline: CoreElement
    get() = CoreElement.fromServiceAreaPolyline(coreServiceAreaPolyline)
