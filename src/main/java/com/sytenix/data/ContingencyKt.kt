/*
 * Adds an extension property returning the core element built from a contingency's core handle.
 */
@file:JvmName("ContingencyKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val Contingency.coreElementForContingency: CoreElement
    get() = CoreElement.fromContingency(coreContingency)
