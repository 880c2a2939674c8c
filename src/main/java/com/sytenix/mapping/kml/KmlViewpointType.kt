package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLViewpointType

/**
 * Specifies the [KmlViewpoint] type.
 */
sealed class KmlViewpointType(
    /**
     * The [CoreKMLViewpointType] wrapped by this object.
     */
    internal val coreKmlViewpointType: CoreKMLViewpointType) {

    /**
     *  Camera viewpoint type.
     */
    object Camera : KmlViewpointType(CoreKMLViewpointType.CAMERA)

    /**
     *  LookAt viewpoint type.
     */
    object LookAt : KmlViewpointType(CoreKMLViewpointType.LOOKAT)

    object Factory {

        /**
         * Converts a [CoreKMLViewpointType] object to a [KmlViewpointType] object.
         *
         * @param coreKmlViewpointType a [CoreKMLViewpointType] object
         * @return a [KmlViewpointType] object
         * @throws IllegalArgumentException if the [CoreKMLViewpointType] object does not match any of the public types
         */
        fun convertToPublic (coreKmlViewpointType: CoreKMLViewpointType): KmlViewpointType {
            // Only CAMERA and LOOKAT have public counterparts. Every other value throws, so
            // reading KmlViewpoint.type can throw IllegalArgumentException.
            return when (coreKmlViewpointType) {
                CoreKMLViewpointType.CAMERA -> Camera
                CoreKMLViewpointType.LOOKAT -> LookAt
                // UNKNOWN gets its own message, which separates it from core values added later
                // that this mapping does not list.
                CoreKMLViewpointType.UNKNOWN -> {
                    throw IllegalArgumentException("Could not convert internal KmlViewpointType value to public type.")
                }
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreKMLViewpointType enum value to public type.")
                }
            }
        }
    }
}
