package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLSimpleFieldType

/** Enumeration representing the possible data types in a KML simple field. */
public sealed class KmlSimpleFieldType private constructor(internal val coreKmlSimpleFieldType: CoreKMLSimpleFieldType) {
    /** A Boolean field (true/false). */
    public object Boolean : KmlSimpleFieldType(CoreKMLSimpleFieldType.BOOLEAN)

    /** A date with its time. */
    public object Date : KmlSimpleFieldType(CoreKMLSimpleFieldType.DATE)

    /** A date without time. */
    public object DateOnly : KmlSimpleFieldType(CoreKMLSimpleFieldType.DATEONLY)

    /** A 32-bit IEEE floating point number. */
    public object Float32 : KmlSimpleFieldType(CoreKMLSimpleFieldType.FLOAT32)

    /** A 64-bit IEEE floating point number. */
    public object Float64 : KmlSimpleFieldType(CoreKMLSimpleFieldType.FLOAT64)

    /** A signed 16-bit integer. */
    public object Int16 : KmlSimpleFieldType(CoreKMLSimpleFieldType.INT16)

    /** A signed 32-bit integer. */
    public object Int32 : KmlSimpleFieldType(CoreKMLSimpleFieldType.INT32)

    /** A signed 64-bit integer. */
    public object Int64 : KmlSimpleFieldType(CoreKMLSimpleFieldType.INT64)

    /** A string. */
    public object String : KmlSimpleFieldType(CoreKMLSimpleFieldType.STRING)

    /** An unsigned 16-bit integer. */
    public object Uint16 : KmlSimpleFieldType(CoreKMLSimpleFieldType.UINT16)

    /** An unsigned 32-bit integer. */
    public object Uint32 : KmlSimpleFieldType(CoreKMLSimpleFieldType.UINT32)

    /** An unsigned 64-bit integer. */
    public object Uint64 : KmlSimpleFieldType(CoreKMLSimpleFieldType.UINT64)

    /**
     * Factory maps core values back to the singleton objects, so results can be compared with `==`
     * or `is`. Every object declared above needs a branch here.
     */
    public object Factory {
        /**
         * Converts the [CoreKMLSimpleFieldType] to a public [KmlSimpleFieldType].
         */
        public fun convertToPublic(coreKmlSimpleFieldType: CoreKMLSimpleFieldType): KmlSimpleFieldType {
            // A core value not listed in this `when` throws IllegalArgumentException rather than
            // falling back to a default type.
            return when(coreKmlSimpleFieldType) {
                // Inside this class, Boolean and String resolve to the nested objects, not
                // kotlin.Boolean or kotlin.String, because the nested names shadow them.
                CoreKMLSimpleFieldType.BOOLEAN -> Boolean
                CoreKMLSimpleFieldType.INT16 -> Int16
                CoreKMLSimpleFieldType.UINT16-> Uint16
                CoreKMLSimpleFieldType.INT32 -> Int32
                CoreKMLSimpleFieldType.UINT32 -> Uint32
                CoreKMLSimpleFieldType.INT64 -> Int64
                CoreKMLSimpleFieldType.UINT64 -> Uint64
                CoreKMLSimpleFieldType.FLOAT32 -> Float32
                CoreKMLSimpleFieldType.FLOAT64 -> Float64
                CoreKMLSimpleFieldType.DATEONLY -> DateOnly
                CoreKMLSimpleFieldType.DATE -> Date
                CoreKMLSimpleFieldType.STRING -> String
                else -> throw IllegalArgumentException("Could not convert internal " +
                        "CoreKMLSimpleFieldType enum value to public type.")
            }
        }
    }
}
