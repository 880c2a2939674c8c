package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Used to wrap a [CodedValueDescription] in a [CoreElement.fromCodedValueDescription].
 * This should only be used in the toolkit.
 */
public val CodedValueDescription.coreElementForCodedValueDescription: CoreElement get() = CoreElement.fromCodedValueDescription(coreCodedValueDescription)
