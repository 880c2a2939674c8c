package com.sytenix.data

import com.sytenix.internal.jni.CoreFieldType

/**
 * The field types supported by the ArcGIS platform.
 */
sealed class FieldType(internal val coreFieldType: CoreFieldType) {

    /**
     * Maps core field type values to the shared singleton objects declared below, so the results
     * can be compared by identity.
     */
    object Factory {

        /**
         * Converts an [CoreFieldType] value into its equivalent [FieldType].
         *
         * @throws IllegalArgumentException if the input [CoreFieldType] has no public equivalent.
         */
        fun convertToPublic(coreFieldType: CoreFieldType): FieldType {
            // Each branch must match the CoreFieldType passed to the object's constructor, or a
            // round trip through coreFieldType would return a different type.
            return when (coreFieldType) {
                CoreFieldType.UNKNOWN -> Unknown
                CoreFieldType.INT16 -> Int16
                CoreFieldType.INT32 -> Int32
                CoreFieldType.INT64 -> Int64
                CoreFieldType.GUID -> Guid
                CoreFieldType.FLOAT32 -> Float32
                CoreFieldType.FLOAT64 -> Float64
                CoreFieldType.DATE -> Date
                CoreFieldType.TEXT -> Text
                CoreFieldType.OID -> Oid
                CoreFieldType.GLOBALID -> GlobalId
                CoreFieldType.BLOB -> Blob
                CoreFieldType.GEOMETRY -> Geometry
                CoreFieldType.RASTER -> Raster
                CoreFieldType.XML -> Xml
                CoreFieldType.DATEONLY -> DateOnly
                CoreFieldType.TIMEONLY -> TimeOnly
                CoreFieldType.TIMESTAMPOFFSET -> TimestampOffset
                else -> throw IllegalArgumentException("Could not convert internal CoreFieldType enum value to public type.")
            }
        }
    }

    /**
     * Unknown field type.
     */
    object Unknown : FieldType(CoreFieldType.UNKNOWN)

    /**
     * 16 bit integer field.
     */
    object Int16 : FieldType(CoreFieldType.INT16)

    /**
     * 32 bit integer field.
     */
    object Int32 : FieldType(CoreFieldType.INT32)

    /**
     * 64 bit integer field.
     */
    object Int64 : FieldType(CoreFieldType.INT64)

    /**
     * Universally unique identifier field.
     */
    object Guid : FieldType(CoreFieldType.GUID)

    /**
     * 32 bit float field.
     */
    object Float32 : FieldType(CoreFieldType.FLOAT32)


    /**
     * 64 bit float field.
     */
    object Float64 : FieldType(CoreFieldType.FLOAT64)

    /**
     * Date field.
     */
    object Date : FieldType(CoreFieldType.DATE)

    /**
     * Text field.
     */
    object Text : FieldType(CoreFieldType.TEXT)

    /**
     * Object identifier field.
     */
    object Oid : FieldType(CoreFieldType.OID)

    /**
     * Global identifier field.
     */
    object GlobalId : FieldType(CoreFieldType.GLOBALID)

    /**
     * Binary large object field.
     */
    object Blob : FieldType(CoreFieldType.BLOB)

    /**
     * Geometry field.
     */
    object Geometry : FieldType(CoreFieldType.GEOMETRY)

    /**
     * Raster field.
     */
    object Raster : FieldType(CoreFieldType.RASTER)

    /**
     * XML field.
     */
    object Xml : FieldType(CoreFieldType.XML)

    /**
     * Date only field. Does not contain time.
     */
    object DateOnly : FieldType(CoreFieldType.DATEONLY)

    /**
     * Time only field.
     */
    object TimeOnly : FieldType(CoreFieldType.TIMEONLY)

    /**
     * TimestampOffset field.
     */
    object TimestampOffset : FieldType(CoreFieldType.TIMESTAMPOFFSET)
}
