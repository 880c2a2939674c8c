/*
 * Gives a facility's core object as a CoreElement, converting it again on every read.
 */
@file:JvmName("FloorFacilityKt")

package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreElement

internal val FloorFacility.coreElementForFloorFacility: CoreElement
    get() = CoreElement.fromFloorFacility(coreFloorFacility)
