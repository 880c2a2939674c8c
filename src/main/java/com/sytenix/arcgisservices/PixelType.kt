package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CorePixelType

/**
 * Describes the range of values that the pixels in a given raster layer can represent.
 */
public sealed class PixelType private constructor(internal val corePixelType: CorePixelType) {

    /**
     * 32-bit floating point value.
     *
     */
    public object Float32 : PixelType(CorePixelType.FLOAT32)

    /**
     * 64-bit floating point value.
     *
     */
    public object Float64 : PixelType(CorePixelType.FLOAT64)

    /**
     * 16-bit signed two's-compliment integer.
     *
     */
    public object Int16 : PixelType(CorePixelType.INT16)

    /**
     * 32-bit signed two's-compliment integer.
     *
     */
    public object Int32 : PixelType(CorePixelType.INT32)

    /**
     * 8-bit signed two's-compliment integer.
     *
     */
    public object Int8 : PixelType(CorePixelType.INT8)

    /**
     * 1-bit unsigned integer.
     *
     */
    public object UInt1 : PixelType(CorePixelType.UINT1)

    /**
     * 16-bit unsigned integer.
     *
     */
    public object UInt16 : PixelType(CorePixelType.UINT16)

    /**
     * 2-bit unsigned integer.
     *
     */
    public object UInt2 : PixelType(CorePixelType.UINT2)

    /**
     * 32-bit unsigned integer.
     *
     */
    public object UInt32 : PixelType(CorePixelType.UINT32)

    /**
     * 4-bit unsigned integer.
     *
     */
    public object UInt4 : PixelType(CorePixelType.UINT4)

    /**
     * 8-bit unsigned integer.
     *
     */
    public object UInt8 : PixelType(CorePixelType.UINT8)

    /**
     * Unknown pixel value.
     *
     */
    public object Unknown : PixelType(CorePixelType.UNKNOWN)

    /**
     * Utility class for converting between internal corePixelType enum value and the associated
     * sealed class value.
     */
    internal object Factory {

        /**
         * The private constructor fixes the public values to the objects declared above. Each core
         * constant maps to exactly one object, and that object holds the same constant in
         * corePixelType, so a round trip returns the original core value.
         */
        fun convertToPublic(corePixelType: CorePixelType): PixelType {
            return when (corePixelType) {
                CorePixelType.FLOAT32 -> Float32
                CorePixelType.FLOAT64 -> Float64
                CorePixelType.INT16 -> Int16
                CorePixelType.INT32 -> Int32
                CorePixelType.INT8 -> Int8
                CorePixelType.UINT1 -> UInt1
                CorePixelType.UINT16 -> UInt16
                CorePixelType.UINT2 -> UInt2
                CorePixelType.UINT32 -> UInt32
                CorePixelType.UINT4 -> UInt4
                CorePixelType.UINT8 -> UInt8
                // UNKNOWN maps to the Unknown object instead of failing. Only a core constant that
                // has no case listed here reaches the else branch, which throws
                // IllegalArgumentException.
                CorePixelType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CorePixelType enum value to public type.")
            }
        }
    }
}
