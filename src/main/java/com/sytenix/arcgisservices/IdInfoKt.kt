@file:JvmName("IdInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

/**
 * Return a [CoreElement] from [IdInfo].
 *
 * @return A [CoreElement].
 */
  public val IdInfo.coreElementForIdInfo: CoreElement
    get() = CoreElement.fromIdInfo(coreIdInfo)
