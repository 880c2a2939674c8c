/*
 * Turns a core camera controller into its public wrapper by reading the type the core object
 * reports, casting it to the matching core subclass and handing it to that subclass's own factory.
 * The result is returned as the common CameraController supertype.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController
import com.sytenix.internal.jni.CoreCameraControllerType
import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class CameraControllerFactory : ArcGISFactory<CoreCameraController, CameraController>() {

    /**
     * A null input gives null, and so does any reported type not matched below, including UNKNOWN.
     */
    override fun convertToPublic(coreObject: CoreCameraController?): CameraController? =
        coreObject?.let { coreObj ->
            when (coreObj.objectType) {
                CoreCameraControllerType.ORBITGEOELEMENTCAMERACONTROLLER -> {
                    // Each cast trusts objectType to match the object's real class, so a mismatch
                    // throws ClassCastException; the !! turns a null from a sub-factory into a
                    // NullPointerException.
                    OrbitGeoElementCameraController.Factory.convertToPublic(coreObj as CoreOrbitGeoElementCameraController)!!
                }

                CoreCameraControllerType.ORBITLOCATIONCAMERACONTROLLER -> {
                    OrbitLocationCameraController.Factory.convertToPublic(coreObj as CoreOrbitLocationCameraController)!!
                }

                CoreCameraControllerType.TRANSFORMATIONMATRIXCAMERACONTROLLER -> {
                    TransformationMatrixCameraController.Factory.convertToPublic(coreObj as CoreTransformationMatrixCameraController)!!
                }

                CoreCameraControllerType.GLOBECAMERACONTROLLER -> {
                    GlobeCameraController.Factory.convertToPublic(coreObj as CoreGlobeCameraController)!!
                }

                else -> null
            }
        }
}
