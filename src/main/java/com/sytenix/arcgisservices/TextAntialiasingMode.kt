/*
 * Maps each of three core antialiasing values to a singleton public object, and Factory turns a
 * core value back into its object.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTextAntialiasingMode

public sealed class TextAntialiasingMode private constructor(internal val coreTextAntialiasingMode: CoreTextAntialiasingMode) {

    object Normal : TextAntialiasingMode(CoreTextAntialiasingMode.NORMAL)

    object None : TextAntialiasingMode(CoreTextAntialiasingMode.NONE)

    object Force : TextAntialiasingMode(CoreTextAntialiasingMode.FORCE)

    public object Factory {

        /**
         * Any core value other than NORMAL, NONE or FORCE throws IllegalArgumentException instead
         * of falling back to a default.
         */
        public fun convertToPublic(coreTextAntialiasingMode: CoreTextAntialiasingMode): TextAntialiasingMode =
            when(coreTextAntialiasingMode) {
                CoreTextAntialiasingMode.NORMAL -> Normal
                CoreTextAntialiasingMode.NONE -> None
                CoreTextAntialiasingMode.FORCE -> Force
                else -> throw IllegalArgumentException("Could not convert internal CoreTextAntialiasingMode enum value to public type.")
            }
    }

}
