@file:JvmName("RouteKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping this route.
 */
internal val Route.coreElementForRoute: CoreElement
    get() = CoreElement.fromRoute(coreRoute)
