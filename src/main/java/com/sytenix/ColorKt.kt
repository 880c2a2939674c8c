/*
 * Reads an RGB core color's packed value as the Int that Color stores by swapping its lowest and
 * third bytes, so 0x11223344 becomes 0x11443322.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreRGBColor

/**
 * Gets the ARGB value from the [CoreColor].
 */
internal val CoreColor.argb: Int
    get() {
        // Any non-RGB core color fails this cast.
        val rgba = (this as CoreRGBColor).rgba.toUInt().toInt()
        val r: Int = rgba and 0xff0000 shr 16
        val g: Int = rgba and 0xff00ff.inv() or (rgba and 0xff shl 16)
        val b: Int = rgba and 0xff shl 16
        return g or r or b
    }
