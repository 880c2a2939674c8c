package com.sytenix

import com.sytenix.internal.jni.CoreFilePathSerializationParameterDirection

/**
 * Specifies the direction indicating how a file path or URL is stored in JSON.
 *
 * When converting to or from JSON format file paths or URLs are translated into a normalized
 * value according to the rules described below.
 *
 * ArcGIS JSON content is designed to be and work: locally, in cloud applications, or on
 * ArcGIS Enterprise. In order to achieve this, file paths are normalized before being
 * stored in the JSON.
 *
 * Relative or absolute file paths are resolved according to the location of the JSON file.
 */
public sealed class FilePathSerializationParameterDirection(
    internal val coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection
)
{
    /**
     * Indicates that the object is being converted to JSON. In this case the file paths are
     * converted to normalized values that are relative to the file path of the
     * output JSON file, or maintained as URLs.
     */
    public object ToJson : FilePathSerializationParameterDirection(
        CoreFilePathSerializationParameterDirection.TOJSON
    )

    /**
     * Indicates that the object is being instantiated from JSON. In this case the file paths
     * are converted from the normalized values that are relative to the file path of the
     * input JSON file, or remain as URLs.
     */
    public object FromJson : FilePathSerializationParameterDirection(
        CoreFilePathSerializationParameterDirection.FROMJSON
    )

    /**
     * Inverse of the constructor arguments. Each core value maps back to the one singleton object
     * that wraps it, so callers can compare results by identity.
     */
    internal object Factory {
        fun convertToPublic(coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection):
            FilePathSerializationParameterDirection {
            // Any core value other than TOJSON or FROMJSON throws IllegalArgumentException instead
            // of falling back to a default, so an unmapped value fails here at conversion.
            return when (coreFilePathSerializationParameterDirection) {
                CoreFilePathSerializationParameterDirection.TOJSON -> ToJson
                CoreFilePathSerializationParameterDirection.FROMJSON -> FromJson
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreFilePathSerializationParameterDirection " +
                        "enum value to public type."
                )
            }
        }
    }
}
