@file:JvmName("ClassBreakKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping the core class break that is backing this object.
 */
public val ClassBreak.coreElementForClassBreak: CoreElement
    get() = CoreElement.fromClassBreak(coreClassBreak)
