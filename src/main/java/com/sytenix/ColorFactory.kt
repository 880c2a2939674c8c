/*
 * Turns core color objects into public Color values, returning null for a null input or for any
 * core color type other than RGB.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreColorType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class ColorFactory internal constructor(): ArcGISFactory<CoreColor, Color>() {
    override fun convertToPublic(coreObject: CoreColor?): Color? {
        if (coreObject == null) return null
        when (coreObject.objectType) {
            CoreColorType.RGBCOLOR -> {
                // The packed value comes from the CoreColor.argb extension.
                return Color(coreObject)
            }
            else -> return null
        }
    }
}
