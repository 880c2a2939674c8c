@file:JvmName("WorldviewKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * The element for the given worldview.
 */
public val Worldview.coreElementForWorldview: CoreElement
    get() = CoreElement.fromWorldview(this.coreWorldview)
