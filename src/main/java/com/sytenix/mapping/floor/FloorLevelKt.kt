/*
 * Converts a level's core object into a CoreElement on each read, with no caching.
 */
@file:JvmName("FloorLevelKt")

package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

internal val FloorLevel.coreElementForFloorLevel: CoreElement
    get() = CoreElement.fromFloorLevel(coreFloorLevel)
