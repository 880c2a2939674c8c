@file:JvmName("ClosestFacilityRouteKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * The CoreElement wrapping this route, for use where a CoreElement instance is needed
 * for interacting with internal methods.
 */
internal val ClosestFacilityRoute.coreElementForClosestFacilityRoute: CoreElement
    get() = CoreElement.fromClosestFacilityRoute(coreClosestFacilityRoute)
