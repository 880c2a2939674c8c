@file:JvmName("RequestAttachmentKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the [RequestAttachment] object to a [CoreElement].
 */
internal val RequestAttachment.coreElementForRequestAttachment: CoreElement
    get() = CoreElement.fromRequestAttachment(coreRequestAttachment)
