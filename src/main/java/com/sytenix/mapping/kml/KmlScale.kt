package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLScale
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a scale to apply to a KML Model's X, Y, and Z axes.
 */
public class KmlScale internal constructor(
    internal val coreKmlScale: CoreKMLScale
) {
    /**
     * Initializes KmlScale with the scaleX, scaleY, and scaleZ.
     */
    public constructor(
        scaleX: Double,
        scaleY: Double,
        scaleZ: Double
    ) : this(CoreKMLScale(scaleX, scaleY, scaleZ))

    /**
     * Returns scaleX.
     */
    public val scaleX: Double
        get() = coreKmlScale.scaleX

    /**
     * Returns scaleY.
     */
    public val scaleY: Double
        get() = coreKmlScale.scaleY

    /**
     * Returns scaleZ.
     */
    public val scaleZ: Double
        get() = coreKmlScale.scaleZ

    /**
     * Returns true if `other` is structurally equal to this KmlScale; or false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core scale objects. A non-KmlScale or null is never equal.
        return when (other) {
            is KmlScale -> coreKmlScale == other.coreKmlScale
            else -> false
        }
    }

    /**
     * Returns the hash code of the KmlScale.
     */
    override fun hashCode(): Int {
        // The core hash is narrowed with toInt(). Equal wrappers still hash alike as long as the
        // core hash agrees with core equality.
        return coreKmlScale.hash().toInt()
    }

    internal object Factory : WrappingFactory<CoreKMLScale, KmlScale>(::KmlScale)
}
