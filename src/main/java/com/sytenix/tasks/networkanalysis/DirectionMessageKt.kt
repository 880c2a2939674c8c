/*
 * Gives internal code a direction message's wrapped core object as a CoreElement.
 */
@file:JvmName("DirectionMessageKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Built anew on every read from the message's core object; nothing is cached.
 */
internal val DirectionMessage.coreElementForDirectionMessage: CoreElement
    get() = CoreElement.fromDirectionMessage(coreDirectionMessage)
