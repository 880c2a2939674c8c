/*
 * Gives Stop an internal extension that builds a new CoreElement from coreStop on every read.
 */
@file:JvmName("StopKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val Stop.coreElementForStop: CoreElement
    get() = CoreElement.fromStop(coreStop)
