/*
 * Exposes a facility's core object as a CoreElement.
 */
@file:JvmName("FacilityKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

public val Facility.coreElementForFacility: CoreElement
    get() = CoreElement.fromFacility(coreFacility)
