/*
 * Gives DynamicEntityObservation a property that builds a CoreElement from its core observation on
 * every read.
 */
@file:JvmName("DynamicEntityObservationKt")

package com.sytenix.realtime

import com.sytenix.internal.jni.CoreElement

public val DynamicEntityObservation.coreElementForDynamicEntityObservation: CoreElement
    get() {
        return CoreElement.fromDynamicEntityObservation(this.coreDynamicEntityObservation)
    }
