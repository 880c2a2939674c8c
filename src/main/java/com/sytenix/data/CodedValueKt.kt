package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Used to wrap a [CodedValue] in a [CoreElement.fromCodedValue]. This should only be used
 * in the toolkit.
 */
public val CodedValue.coreElementForCodedValue: CoreElement get() = CoreElement.fromCodedValue(coreCodedValue)
