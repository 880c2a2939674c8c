package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns [CoreElement] reference for a [ServiceAreaPolygon].
 */
internal val ServiceAreaPolygon.coreElementForServiceAreaPolygon: CoreElement
    get() = CoreElement.fromServiceAreaPolygon(coreServiceAreaPolygon)
