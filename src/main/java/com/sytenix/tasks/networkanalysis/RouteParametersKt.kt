package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets [CoreElement] for the [RouteParameters].
 */
internal val RouteParameters.coreElementForRouteParameters get() = CoreElement.fromRouteParameters(coreRouteParameters)
