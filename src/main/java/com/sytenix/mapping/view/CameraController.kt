package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController

/**
 * Represents an abstract base Camera controller class.
 */
public sealed class CameraController {
    internal val coreCameraController: CoreCameraController

    /**
     * Returns the internal [CameraControllerType] object.
     */
    internal val objectType: CameraControllerType
        get() = CameraControllerType.Factory.convertToPublic(coreCameraController.objectType)

    /**
     * A protected constructor lets the controller classes of this package extend it.
     */
    protected constructor(coreCameraController: CoreCameraController) {
        this.coreCameraController = coreCameraController
    }

    /**
     * Maps core controllers to the matching public subclass.
     */
    internal object Factory : CameraControllerFactory()
}
