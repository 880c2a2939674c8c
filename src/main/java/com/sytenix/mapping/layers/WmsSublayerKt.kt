/*
 * Gives internal code a core element built from a WMS sublayer's core object.
 */
@file:JvmName("WmsSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val WmsSublayer.coreElementForWmsSublayer: CoreElement
    get() = CoreElement.fromWMSSublayer(coreWmsSublayer)
