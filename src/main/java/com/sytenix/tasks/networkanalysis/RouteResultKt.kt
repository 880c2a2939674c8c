package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Gets CoreElement for RouteResult.
 */
internal val RouteResult.coreElementForRouteResult get() = CoreElement.fromRouteResult(coreRouteResult)
