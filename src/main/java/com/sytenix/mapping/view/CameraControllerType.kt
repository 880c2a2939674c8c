/*
 * Pairs each core camera controller type with a public singleton object holding that core value,
 * and converts core values back to those singletons. Since every case is an object, a converted
 * value can be checked by identity or in an exhaustive when over the sealed class.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraControllerType

/**
 * The type of a camera controller.
 */
public sealed class CameraControllerType(
    internal val coreCameraControllerType: CoreCameraControllerType
) {
    /**
     * Globe camera controller.
     */
    public object GlobeCameraController : CameraControllerType(CoreCameraControllerType.GLOBECAMERACONTROLLER)

    /**
     * Orbit geo element camera controller.
     */
    public object OrbitGeoElementCameraController : CameraControllerType(CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER)

    /**
     * Orbit location camera controller.
     */
    public object OrbitLocationCameraController : CameraControllerType(CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER)

    /**
     * Transformation matrix camera controller.
     */
    public object TransformationMatrixCameraController : CameraControllerType(CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER)

    /**
     * Unknown camera controller type.
     */
    public object Unknown : CameraControllerType(CoreCameraControllerType.UNKNOWN)

    internal object Factory {
        /**
         * Each listed core value maps to exactly one singleton, so the same core value always
         * yields the same object; a core value not listed throws IllegalArgumentException instead
         * of falling back to Unknown.
         */
        fun convertToPublic(coreCameraControllerType: CoreCameraControllerType) : CameraControllerType {
            return when (coreCameraControllerType) {
                CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER -> OrbitGeoElementCameraController
                CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER -> OrbitLocationCameraController
                CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER -> TransformationMatrixCameraController
                CoreCameraControllerType.GLOBECAMERACONTROLLER -> GlobeCameraController
                // UNKNOWN converts to Unknown here, whereas CameraControllerFactory returns null
                // for a controller reporting that type.
                CoreCameraControllerType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreCameraControllerType enum value to public type.")
            }
        }
    }
}
