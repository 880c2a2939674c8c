package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLOrientation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies how an object is rotated from its normal orientation in Earth coordinates. For [KmlModel]s,
 * a [KmlOrientation] is a rotation from the model's local coordinate system to the Earth frame.
 *
 */
public class KmlOrientation internal constructor(
    internal val coreKmlOrientation: CoreKMLOrientation
) {

    /**
     * Values go straight to the core object in heading, tilt, roll order, with no range check
     * here. For example, (90.0, 0.0, 0.0) points due East and stays upright.
     */
    public constructor(heading: Double, tilt: Double, roll: Double) : this(
        CoreKMLOrientation(heading, tilt, roll)
    )

    /**
     * The horizontal direction the object is pointed, expressed as an azimuth about the vertical axis.
     * The value is expressed in degrees clockwise from North, thus a heading value of 90 is due East.
     */
    public val heading: Double
        get() = coreKmlOrientation.heading

    /**
     * The angle that the object is rotated about its horizontal axis. A zero roll indicates an upright datum.
     * A non-zero roll indicates that the orientation has rolled to the right (positive) or left (negative).
     */
    public val roll: Double
        get() = coreKmlOrientation.roll

    /**
     * The direction that the object is pitched toward or away from the viewer, expressed as rotation about the
     * new X axis (the "heading line") that results from applying the heading rotation, expressed in degrees.
     * A tilt value of 90 holds the +Z axis (up) to the viewer, and a 180-degree tilt rotates it up and on its
     * head so that gravity is reversed.
     */
    public val tilt: Double
        get() = coreKmlOrientation.tilt

    /**
     * Equality compares the wrapped core objects, so two distinct wrappers of equal orientations
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is KmlOrientation) {
            coreKmlOrientation == other.coreKmlOrientation
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the core hash narrowed to Int, which stays consistent with equals as long as core
        // equality and the core hash agree.
        return coreKmlOrientation.hash().toInt()
    }

    internal object Factory :
        WrappingFactory<CoreKMLOrientation, KmlOrientation>(
            ::KmlOrientation
        )
}
