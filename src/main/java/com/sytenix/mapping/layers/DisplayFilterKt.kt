/*
 * Exposes a display filter's core handle as a generic core element.
 */
@file:JvmName("DisplayFilterKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val DisplayFilter.coreElementForDisplayFilter: CoreElement
    get() {
        return  CoreElement.fromDisplayFilter(this.coreDisplayFilter)
    }
