@file:JvmName("JobMessageKt")

package com.sytenix.tasks

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] created from this [JobMessage]'s core object.
 */
internal val JobMessage.coreElementForJobMessage: CoreElement
    get() = CoreElement.fromJobMessage(coreJobMessage)
