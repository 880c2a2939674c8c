package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInteractionDeviceType

/**
 * Specifies the interaction device type.
 */
public sealed class InteractionDeviceType constructor(
    internal val coreInteractionDeviceType: CoreInteractionDeviceType
) {
    /**
     * A mouse was used as an input device.
     */
    public object Mouse : InteractionDeviceType(CoreInteractionDeviceType.MOUSE)

    /**
     * A touch device was used as an input device.
     */
    public object Touch : InteractionDeviceType(CoreInteractionDeviceType.TOUCH)

    /**
     * A stylus was used as an input device.
     */
    public object Stylus : InteractionDeviceType(CoreInteractionDeviceType.STYLUS)

    /**
     * Sealed class with only one type of instance of each possible value. Therefore, sub-classes
     * of this class won't be instantiated. Instead, we can use this factory object to convert an
     * internal core type enum (acting as a key) to its corresponding type.
     */
    public object Factory {
        /**
         * Returns a [InteractionDeviceType] instance from the given [coreInteractionDeviceType].
         *
         * @throws IllegalArgumentException if [com.sytenix.internal.jni.CoreInteractionDeviceType]
         * cannot be converted to a [InteractionDeviceType] instance.
         */
        public fun convertToPublic(coreInteractionDeviceType: CoreInteractionDeviceType): InteractionDeviceType =
            when (coreInteractionDeviceType) {
                // Each core value maps to one singleton object, so results can be compared by
                // identity.
                CoreInteractionDeviceType.MOUSE -> Mouse
                CoreInteractionDeviceType.TOUCH -> Touch
                CoreInteractionDeviceType.STYLUS -> Stylus
                else -> throw IllegalArgumentException("Could not convert internal " +
                        "CoreInteractionDeviceType enum value to public type.")
            }
    }
}
