/*
 * Converts a site's core object into a CoreElement on each read, with no caching.
 */
@file:JvmName("FloorSiteKt")

package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

internal val FloorSite.coreElementForFloorSite: CoreElement
    get() = CoreElement.fromFloorSite(coreFloorSite)
