@file:JvmName("MapServiceImageFormatKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * The element for the MapServiceImageFormat.
 */
internal val MapServiceImageFormat.coreElementForMapServiceImageFormat: CoreElement
    get() = CoreElement.fromMapServiceImageFormat(coreMapServiceImageFormat)
