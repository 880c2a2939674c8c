/*
 * Maps the native mosaic method values onto a closed set of singleton objects, so callers can
 * match on them with an exhaustive when. Each object keeps its native value so it can be passed
 * back down. The factory turns a native value that was read back into its matching singleton.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreMosaicMethod

/**
 * Specifies the method used to provide the final sort value that is used to order rasters.
 */
public sealed class MosaicMethod(internal val coreMosaicMethod: CoreMosaicMethod) {
    public object Attribute : MosaicMethod(CoreMosaicMethod.ATTRIBUTE)

    public object Center : MosaicMethod(CoreMosaicMethod.CENTER)

    public object LockRaster : MosaicMethod(CoreMosaicMethod.LOCKRASTER)

    public object Nadir : MosaicMethod(CoreMosaicMethod.NADIR)

    public object None : MosaicMethod(CoreMosaicMethod.NONE)

    public object Northwest : MosaicMethod(CoreMosaicMethod.NORTHWEST)

    public object Seamline : MosaicMethod(CoreMosaicMethod.SEAMLINE)

    public object Viewpoint : MosaicMethod(CoreMosaicMethod.VIEWPOINT)

    internal object Factory {

        fun convertToPublic(coreMosaicMethod: CoreMosaicMethod): MosaicMethod {
            return when (coreMosaicMethod) {
                CoreMosaicMethod.ATTRIBUTE -> Attribute
                CoreMosaicMethod.CENTER -> Center
                CoreMosaicMethod.LOCKRASTER -> LockRaster
                CoreMosaicMethod.NADIR -> Nadir
                CoreMosaicMethod.NONE -> None
                CoreMosaicMethod.NORTHWEST -> Northwest
                CoreMosaicMethod.SEAMLINE -> Seamline
                CoreMosaicMethod.VIEWPOINT -> Viewpoint
                else -> {
                    // A native value with no matching object has no public form, so conversion
                    // throws IllegalArgumentException instead of returning null. Adding an object
                    // therefore also needs a matching case above.
                    throw IllegalArgumentException("Could not convert internal CoreMosaicMethod enum value to public type.")
                }
            }
        }
    }
}
