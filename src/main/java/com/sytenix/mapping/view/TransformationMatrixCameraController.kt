/*
 * Wraps a core transformation-matrix camera controller and exposes its state to Kotlin callers.
 * The transformation matrix is wrapped from the core on first read and cached, and writes update
 * both the cache and the core. The origin camera and translation factor are published as
 * StateFlows that are seeded from the core at construction. Listeners registered in the init block
 * keep those flows current. Clipping distance is translated between a nullable public value and a
 * core value where zero stands for unset.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreOriginCameraChangedCallbackListener
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.jni.CoreTranslationFactorChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Camera controller that applies a transformation matrix to an origin camera.
 */
public class TransformationMatrixCameraController internal constructor(
    internal val coreTransformationMatrixCameraController: CoreTransformationMatrixCameraController
) :
    CameraController(coreTransformationMatrixCameraController) {

    /**
     * The transformation matrix to apply to the origin camera.
     */
    private lateinit var _transformationMatrix: TransformationMatrix
    public var transformationMatrix: TransformationMatrix
        get() {
            // Lazily wrap the core matrix on first access
            if (!::_transformationMatrix.isInitialized) {
                // The !! throws if the factory returns null for the core matrix. Later reads
                // return this cached wrapper without asking the core again.
                _transformationMatrix = TransformationMatrix.Factory.convertToPublic(
                    coreTransformationMatrixCameraController.transformationMatrix
                )!!
            }
            return _transformationMatrix
        }
        set(transformationMatrix) {
            _transformationMatrix = transformationMatrix
            // Pushes the wrapped core matrix so the cache and the core refer to the same matrix.
            coreTransformationMatrixCameraController.transformationMatrix =
                _transformationMatrix.coreTransformationMatrix
        }
    private val _originCamera = MutableStateFlow(
        Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!
    )

    /**
     * The origin camera.
     */
    public val originCamera : StateFlow<Camera> = _originCamera.asStateFlow()
    /**
     * Re-reads the origin camera from the core rather than using any callback argument, then wraps
     * it and emits it through the flow.
     */
    private val originCameraChangedCallbackListener = CoreOriginCameraChangedCallbackListener {
        _originCamera.value = Camera.Factory.convertToPublic(
            coreTransformationMatrixCameraController.originCamera
        )!!
    }
    private val _translationFactor = MutableStateFlow(coreTransformationMatrixCameraController.translationFactor)

    /**
     * The translation factor.
     */
    public val translationFactor: StateFlow<Double> = _translationFactor.asStateFlow()
    private val translationFactorChangedCallbackListener =
        CoreTranslationFactorChangedCallbackListener {
            // As with the origin camera, the value is re-read from the core whenever the core
            // signals a change.
            _translationFactor.value = coreTransformationMatrixCameraController.translationFactor
        }

    /**
     * Must stay below the flows and listeners: Kotlin runs initializers in declaration order, so
     * registering earlier would pass listeners that are not yet set.
     */
    init {
        coreTransformationMatrixCameraController.setOriginCameraChangedCallback(
            originCameraChangedCallbackListener
        )
        coreTransformationMatrixCameraController.setTranslationFactorChangedCallback(
            translationFactorChangedCallbackListener
        )
    }

    /**
     * The clipping distance for this TransformationMatrixCameraController.
     */
    public var clippingDistance: Double?
        get() =
            if (coreTransformationMatrixCameraController.clippingDistance.lte(0.0) || coreTransformationMatrixCameraController.clippingDistance.isNaN()) {
                // A core value that passes the lte(0.0) check, or is NaN, is reported as null; for
                // example, -1.0 gives null.
                null /* null indicates that the clipping distance isn't set */
            } else {
                coreTransformationMatrixCameraController.clippingDistance
            }
        set(value) {
            coreTransformationMatrixCameraController.clippingDistance =
                when {
                    // Null, NaN and negative inputs are all stored as 0.0, which the getter reads
                    // back as null; for example, -5.0 is stored as 0.0, while 250.0 is kept.
                    value == null -> 0.toDouble()
                    value.isNaN() -> 0.toDouble()
                    (value < 0) -> 0.toDouble()
                    else -> value
                }
        }

    /**
     * Initializes an instance of a transformation matrix camera controller.
     */
    public constructor(originCamera: Camera) : this(CoreTransformationMatrixCameraController(originCamera.coreCamera)) {
    }

    /**
     * Initializes an instance of a transformation matrix camera controller.
     */
    public constructor() : this(CoreTransformationMatrixCameraController())

    /**
     * Sets the origin camera for this controller.
     */
    public fun setOriginCamera(originCamera: Camera) {
        // The originCamera flow is not written here; it changes only when the core invokes the
        // registered origin-camera callback.
        coreTransformationMatrixCameraController.setOriginCamera(originCamera.coreCamera)
    }

    /**
     * Sets the translation factor for the controller's transformation matrix.
     */
    public fun setTranslationFactor(translationFactor: Double) {
        // The translationFactor flow updates only through the core's change callback, not directly
        // from this setter.
        coreTransformationMatrixCameraController.translationFactor = translationFactor
    }

    /**
     * The Factory for [TransformationMatrixCameraController].
     */
    internal object Factory :
        WrappingFactory<CoreTransformationMatrixCameraController, TransformationMatrixCameraController>({
            /**
             * Wrapping an existing core controller runs the internal constructor, so the wrapper
             * registers its own callbacks on that core object.
             */
            TransformationMatrixCameraController(
                it,
            )
        })
}
