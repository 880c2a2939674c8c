package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A globe camera controller defines the viewpoint for the SceneView. It contains position and heading
 * information. Setting the camera controller on the SceneView allows you to change the SceneView viewpoint.
 * Use this controller when the type of the SceneView is Global.
 */
public class GlobeCameraController internal constructor(
    internal val coreGlobeCameraController: CoreGlobeCameraController
) : CameraController(coreGlobeCameraController) {

    /**
     * Wraps a newly created core controller.
     */
    public constructor() : this(CoreGlobeCameraController())

    /**
     * Builds the public wrapper around an existing core controller through the internal
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreGlobeCameraController, GlobeCameraController>(
        ::GlobeCameraController
    )
}
