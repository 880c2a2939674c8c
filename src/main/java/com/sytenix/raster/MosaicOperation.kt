/*
 * Wraps the native mosaic operation values in singleton objects of a sealed class. Each object
 * carries its native value so it can be sent down. The factory maps a native value back to its
 * singleton, covering the seven operations declared here.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreMosaicOperation

/**
 * The mosaic operation is used to determine the final pixel value when there is more than one
 * raster that shares pixel space.
 */
public sealed class MosaicOperation(internal val coreMosaicOperation: CoreMosaicOperation) {

    public object Blend: MosaicOperation(CoreMosaicOperation.BLEND)

    public object First : MosaicOperation(CoreMosaicOperation.FIRST)

    public object Last : MosaicOperation(CoreMosaicOperation.LAST)

    public object Max : MosaicOperation(CoreMosaicOperation.MAX)

    public object Mean : MosaicOperation(CoreMosaicOperation.MEAN)

    public object Min : MosaicOperation(CoreMosaicOperation.MIN)

    public object Sum : MosaicOperation(CoreMosaicOperation.SUM)

    internal object Factory {

        /**
         * The result is the shared object instance, so callers can compare results by identity.
         */
        fun convertToPublic(coreMosaicOperation: CoreMosaicOperation): MosaicOperation {
            return when (coreMosaicOperation) {
                CoreMosaicOperation.BLEND -> Blend
                CoreMosaicOperation.FIRST -> First
                CoreMosaicOperation.LAST -> Last
                CoreMosaicOperation.MAX -> Max
                CoreMosaicOperation.MEAN -> Mean
                CoreMosaicOperation.MIN -> Min
                CoreMosaicOperation.SUM -> Sum
                else -> {
                    // A native value with no case here throws IllegalArgumentException. A new
                    // operation therefore needs both an object and a case in this when before it
                    // can be read back.
                    throw IllegalArgumentException("Could not convert internal CoreMosaicOperation enum value to public type.")
                }
            }
        }
    }

}
