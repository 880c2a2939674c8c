package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Used to wrap an [Attachment] in a [CoreElement.fromAttachment]. This should only be used in the
 * toolkit.
 */
public val Attachment.coreElementForAttachment: CoreElement get() = CoreElement.fromAttachment(coreAttachment)
