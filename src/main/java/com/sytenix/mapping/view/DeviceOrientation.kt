package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDeviceOrientation

/**
 * Enum type that indicates the physical device's orientation.
 */
public sealed class DeviceOrientation(
    internal val coreDeviceOrientation: CoreDeviceOrientation
) {


    /**
     * Device is in default Portrait orientation.
     */
    public object Portrait: DeviceOrientation(CoreDeviceOrientation.PORTRAIT)

    /**
     * Device is to the left of the portrait.
     */
    public object LandscapeLeft : DeviceOrientation(CoreDeviceOrientation.LANDSCAPELEFT)

    /**
     * Reverse of the default portrait view.
     */
    public object ReversePortrait : DeviceOrientation(CoreDeviceOrientation.REVERSEPORTRAIT)

    /**
     * Device is to the right of the portrait.
     */
    public object LandscapeRight: DeviceOrientation(CoreDeviceOrientation.LANDSCAPERIGHT)

    internal object Factory {
        fun convertToPublic(
            coreDeviceOrientation: CoreDeviceOrientation
        ): DeviceOrientation {
            // There is no Unknown case here. Any core orientation other than these four throws
            // IllegalArgumentException instead of falling back to a default.
            return when (coreDeviceOrientation) {
                CoreDeviceOrientation.PORTRAIT -> Portrait
                CoreDeviceOrientation.LANDSCAPELEFT -> LandscapeLeft
                CoreDeviceOrientation.REVERSEPORTRAIT -> ReversePortrait
                CoreDeviceOrientation.LANDSCAPERIGHT -> LandscapeRight
                else -> throw IllegalArgumentException("Could not convert internal CoreDeviceOrientation enum value to public type.")
            }
        }
    }

}
