package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreTransformationMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Transformation matrix provides spatial relationship between two points.
 */
public class TransformationMatrix(
    internal val coreTransformationMatrix: CoreTransformationMatrix
) {
    /**
     * Returns the difference between two transformation matrices. For example, consider
     * the translation of a camera: if the distance from one matrix to the
     * origin is `d1`, and if the distance between one matrix to
     * the origin is `d2`, then the `resultTranslationX` of the
     * result will be the distance between the two matrices `dx = d2 - d1`.
     *
     * This function subtracts two transformation matrices defined by quaternions and corresponding
     * translations. The quaternion is represented as Q = (w + xi + yj + zk). Subtracting
     * `transformation` from `this` is done by subtracting the translation components, and subtracting the
     * quaternions.
     *
     * @param transformation the TransformationMatrix representing the shift in space.
     * @return the TransformationMatrix difference between `this` and `transformation`.
     */
    public operator fun minus(
        transformation: TransformationMatrix
    ): TransformationMatrix {
        // The receiver is the left operand, so a - b and b - a are separate calls to the core. The
        // `!!` turns a null conversion result into a NullPointerException here, so callers never
        // see a null matrix.
        return Factory.convertToPublic(
            coreTransformationMatrix.subtractTransformation(
                transformation.coreTransformationMatrix
            )
        )!!
    }

    /**
     * Returns the sum of two transformation matrices.. For example, consider
     * the translation of a camera: if the distance from one matrix to the
     * origin is `d1`, and if the distance between one matrix to
     * the origin is `d2`, then the `resultTranslationX` of the
     * result will be the distance from one matrix to the other `dx = d2 + d1`.
     *
     * This function adds two transformation matrices defined by quaternions and corresponding
     * translations. The quaternion is represented as Q = (w + xi + yj + zk). Adding
     * `transformation` to `this` is done by adding the translation components, and multiplying
     * the quaternions.
     *
     * @param transformation the TransformationMatrix representing the shift in space.
     * @return the sum of the two TransformationMatrices.
     */
    public operator fun plus(
        transformation: TransformationMatrix
    ): TransformationMatrix {
        // The same nullness rule as minus applies: a null from the conversion surfaces as
        // NullPointerException rather than a null result. The Kotlin layer passes both operands to
        // the core without checking them.
        return Factory.convertToPublic(
            coreTransformationMatrix.addTransformation(
                transformation.coreTransformationMatrix
            )
        )!!
    }

    /**
     * Quaternion representing rotation to the transformation matrix.
     *
     * The w, x, y, and z parameters represent the maths Quaternion
     * q = w + xi + yj + kz. There are some restrictions for these values:
     * - Although not required, it is wise to pass in a normalized Quaternion.
     * - The w value needs be non-zero, if all parameters are set to 0.0, the resulting
     * Quaternion may not mathematically identical, but it will be manipulated to this parameters to
     * ensure w is 1.0.
     * - Not all w, x, y, and z values can be negative simultaneously, although they may be 0.
     *
     * @return quaternion.w parameter of the quaternion
     */
    public val quaternionW: Double
        get() = coreTransformationMatrix.quaternionW
    /**
     * Quaternion representing rotation to the transformation matrix.
     *
     * The w, x, y, and z parameters represent the maths Quaternion
     * q = w + xi + yj + kz. There are some restrictions for these values:
     * - Although not required, it is wise to pass in a normalized Quaternion.
     * - The w value needs be non-zero, if all parameters are set to 0.0, the resulting
     * Quaternion may not mathematically identical, but it will be manipulated to this parameters to
     * ensure w is 1.0.
     * - Not all w, x, y, and z values can be negative simultaneously, although they may be 0.
     *
     * @return quaternion.x parameter of the quaternion
     */
    public val quaternionX: Double
        get() = coreTransformationMatrix.quaternionX
    /**
     * Quaternion representing rotation to the transformation matrix.
     *
     * The w, x, y, and z parameters represent the maths Quaternion
     * q = w + xi + yj + kz. There are some restrictions for these values:
     * - Although not required, it is wise to pass in a normalized Quaternion.
     * - The w value needs be non-zero, if all parameters are set to 0.0, the resulting
     * Quaternion may not mathematically identical, but it will be manipulated to this parameters to
     * ensure w is 1.0.
     * - Not all w, x, y, and z values can be negative simultaneously, although they may be 0.
     *
     * @return quaternion.y parameter of the quaternion
     */
    public val quaternionY: Double
        get() = coreTransformationMatrix.quaternionY
    /**
     * Quaternion representing rotation to the transformation matrix.
     *
     * The w, x, y, and z parameters represent the maths Quaternion
     * q = w + xi + yj + kz. There are some restrictions for these values:
     * - Although not required, it is wise to pass in a normalized Quaternion.
     * - The w value needs be non-zero, if all parameters are set to 0.0, the resulting
     * Quaternion may not mathematically identical, but it will be manipulated to this parameters to
     * ensure w is 1.0.
     * - Not all w, x, y, and z values can be negative simultaneously, although they may be 0.
     *
     * @return quaternion.z parameter of the quaternion
     */
    public val quaternionZ: Double
        get() = coreTransformationMatrix.quaternionZ
    /**
     * <p>
     * Translation component of the transformation matrix.
     * </p>
     *
     * @return translation.x Moves model along the x axis
     */
    public val translationX: Double
        get() = coreTransformationMatrix.translationX
    /**
     * <p>
     * Translation component of the transformation matrix.
     * </p>
     *
     * @return translation.y Moves model along the y axis
     */
    public val translationY: Double
        get() = coreTransformationMatrix.translationY
    /**
     * <p>
     * Translation component of the transformation matrix.
     * </p>
     *
     * @return translation.z Moves model along the z axis.
     */
    public val translationZ: Double
        get() = coreTransformationMatrix.translationZ

    /**
     * Every matrix returned by the operators and the companion creators is built through this
     * factory around a fresh core result. The primary constructor is public, so a wrapper can also
     * be built directly around any core object.
     */
    internal object Factory : WrappingFactory<CoreTransformationMatrix, TransformationMatrix>(::TransformationMatrix)

    /**
     * Companion members make these creators callable as
     * TransformationMatrix.createIdentityMatrix() without an existing instance.
     */
    public companion object {
        /**
         * Creates a new transformation matrix with no translation and quaternion set to identity.
         *
         * @return a transformation matrix with no translation and quaternion set to identity
         */
        public fun createIdentityMatrix(
        ): TransformationMatrix {
            // An identity matrix has translation (0, 0, 0) and, in this function's argument order
            // (x, y, z, w), quaternion (0, 0, 0, 1). Rotation then comes entirely from w = cos(0)
            // = 1.
            return Factory.convertToPublic(
                CoreTransformationMatrix.createIdentityMatrix()
            )!!
        }

        /**
         * Creates a new transformation matrix by directly assigning the quaternion and translation
         * values. You can rotate a model by first calculating the axis of rotation, and then calculating the
         * quaternion given a rotation in radians. It is not necessary to get the quaternion components precise,
         * and the correct behavior for the rotation is guaranteed as all quaternion axis fulfill |4| =
         * 1. Inputs of (0.0, 0.5, 1.0, 0.0) will result in a quaternion representing a 180 degree rotation
         * about the x axis. This can fulfill a request to rotate a model 0.5 parts along x, 1 part along y,
         * etc. If there is a non translation component, a zero vector can be passed.
         * Alternatively, with quaternions, all rotations are defined around the origin.
         * It might be intuitive to define A and B to rotate around the origin {0,0,0}, with simple translation
         * matrices C and D which move the line segment way from the origin, for ease of rotation, and back to
         * where it was defined, D translating back by -A. Then, RotationMatrix(A * C * B * D)
         * should spin the line segment. Since both A and D are pure translation matrices,
         * RotationMatrix(A * C * B * D) = RotationMatrix(C * B).
         * Deriving how to find the `r` quaternion is a standard procedure.
         * Below are the input parameter equations for axis and angle:
         *
         *  * rotate angle rad about x; r = [cos(theta/2), (1, 0, 0) * sin(theta/2)]
         *  * rotate angle rad about y; r = [cos(theta/2), (0, 1, 0) * sin(theta/2)]
         *  * rotate angle rad about z; r = [cos(theta/2), (0, 0, 1) * sin(theta/2)]
         *
         * Below are sample calculations for other rotation axis:
         * Suppose someone wishes to rotate a model half way (PI / 2.0 radians = 90 degrees along x)
         *
         *  * w = cos(theta/2)
         *
         *  * w = cos (PI / 4.0) = 0.7071.
         *
         *  * y = 1.0 * sin(theta/2)
         *
         *  * y = 1.0 * sin(PI / 4.0) = 0.7071.
         *
         *
         * Suppose someone wishes to rotate about half way (PI / 2.0 radians = 90 degrees along y)
         *
         *  * x = 1.0 * sin(theta/2)
         *
         *  * x = 1.0 * sin (PI / 4.0) = 0.7071.
         *
         *  * w = cos(theta/2)
         *
         *  * w = cos(PI / 4.0) = 0.7071.
         *
         *
         * Suppose someone wishes to rotate about half way (PI / 2.0 radians = 90 degrees along z)
         *
         *  * x = 1.0 * sin(theta/2)
         *
         *  * z = 1.0 * sin (PI / 4.0) = 0.7071.
         *
         *  * w = cos(theta/2)
         *
         *  * w = cos(PI / 4.0) = 0.7071.
         *
         *
         * Any rotation request defined by the 'r' quaternion (1/|4|)[w, (1, 0, 0) * sin(theta/2), ] =
         * matrix that fulfills the request. Since the 'r' quaternion defined is already normalized by
         * dividing it's components by its magnitude, so the magnitude of |R| will already be 1 We can
         * simply assign the quaternion elements without constructing 4 new components, and normalizing it
         * by the magnitude.
         *
         * @param quaternionX the model is rotated around the `x` axis by the equation `q0
         * = sin(theta/2)`, see the equations above
         * @param quaternionY the model is rotated around the `y` axis by the equation `q1
         * = sin(theta/2)`, see the equations above
         * @param quaternionZ the model is rotated around the `z` axis by the equation `q2
         * = sin(theta/2)`, see the equations above
         * @param quaternionW w value of the rot.quaternion, see the equations above
         * @param translationX Moves the object the Render lambda is bound to, along the `x`
         * axis.
         * @param translationY Moves the object the Render lambda is bound to, along the `y`
         * axis.
         * @param translationZ Moves the object the Render lambda is bound to, along the `z`
         * axis
         * @return the transformation matrix updated with the quaternion and translation values
         */
        public fun createWithQuaternionAndTranslation(
            quaternionX: Double,
            quaternionY: Double,
            quaternionZ: Double,
            quaternionW: Double,
            translationX: Double,
            translationY: Double,
            translationZ: Double,
        ): TransformationMatrix {
            // Argument order is quaternion x, y, z, then w, then translation x, y, z. Here w comes
            // fourth, unlike the w-first notation q = w + xi + yj + zk. All seven parameters are
            // Double, so swapping w and x compiles silently; named arguments guard against that.
            // For a 90 degree rotation about z with no translation, theta / 2 = PI / 4. That gives
            // x = 0.0, y = 0.0, z = sin(PI / 4) ≈ 0.7071 and w = cos(PI / 4) ≈ 0.7071. The call is
            // therefore createWithQuaternionAndTranslation(0.0, 0.0, 0.7071, 0.7071, 0.0, 0.0,
            // 0.0). The same angle about x instead puts 0.7071 in the first slot and zero in the
            // third. No range or normalization check happens in this layer; values reach the core
            // unchanged.
            return Factory.convertToPublic(
                CoreTransformationMatrix.createWithQuaternionAndTranslation(
                    quaternionX,
                    quaternionY,
                    quaternionZ,
                    quaternionW,
                    translationX,
                    translationY,
                    translationZ
                )
            )!!
        }
    }
}
