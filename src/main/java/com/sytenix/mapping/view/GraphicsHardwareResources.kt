package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsHardwareResources

/**
 * Defines the graphics overlay's behavior for hardware resources when the overlay is not visible.
 */
public sealed class GraphicsHardwareResources constructor(
    internal val coreGraphicsHardwareResources: CoreGraphicsHardwareResources
) {

    /**
     * Hardware resources used by the graphics overlay when it is off-screen will be released.
     */
    public object Recycle : GraphicsHardwareResources(CoreGraphicsHardwareResources.RECYCLE)

    /**
     * Hardware resources used by the graphics overlay when it is off-screen will not be released.
     */
    public object Save : GraphicsHardwareResources(CoreGraphicsHardwareResources.SAVE)

    internal object Factory {

        fun convertToPublic(coreGraphicsHardwareResources : CoreGraphicsHardwareResources) : GraphicsHardwareResources {
            // Maps core values back to the singleton objects, so results can be compared by
            // identity. Any core value other than RECYCLE or SAVE throws IllegalArgumentException.
            return when(coreGraphicsHardwareResources) {
                CoreGraphicsHardwareResources.RECYCLE -> Recycle
                CoreGraphicsHardwareResources.SAVE -> Save
                else -> throw IllegalArgumentException("Could not convert internal CoreGraphicsHardwareResources enum value to public type.")
            }
        }
    }
}
