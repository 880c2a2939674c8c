/*
 * Gives internal code a direction maneuver's wrapped core object as a CoreElement.
 */
@file:JvmName("DirectionManeuverKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Built anew on every read; nothing is cached.
 */
internal val DirectionManeuver.coreElementForDirectionManeuver: CoreElement
    get() = CoreElement.fromDirectionManeuver(coreDirectionManeuver)
