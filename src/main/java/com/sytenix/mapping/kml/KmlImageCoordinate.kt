package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLImageCoordinate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML image coordinate.
 */
public class KmlImageCoordinate {

    /**
     * Gets the x value.
     */
    public val x: Double
        get() = coreKmlImageCoordinate.x

    /**
     * Gets the units used to measure the x value.
     */
    public val xUnits: KmlUnitsType
        get() = KmlUnitsType.Factory.convertToPublic(coreKmlImageCoordinate.xUnits)

    /**
     * Gets the y value.
     */
    public val y: Double
        get() = coreKmlImageCoordinate.y

    /**
     * Gets the units used to measure the y value.
     */
    public val yUnits: KmlUnitsType
        get() = KmlUnitsType.Factory.convertToPublic(coreKmlImageCoordinate.yUnits)

    /**
     * The internal core KmlImageCoordinate instance.
     */
    internal val coreKmlImageCoordinate: CoreKMLImageCoordinate

    /**
     * Creates a new instance of KmlImageCoordinate
     */
    public constructor(x: Double, y: Double, xUnits: KmlUnitsType, yUnits: KmlUnitsType) : this(
        CoreKMLImageCoordinate(
            x,
            y,
            xUnits.coreKmlUnitsType,
            yUnits.coreKmlUnitsType
        )
    )

    /**
     * Creates a new instance of KmlImageCoordinate from the [core].
     */
    internal constructor(core: CoreKMLImageCoordinate) {
        // All four values are read-only and read from the core object each time, so they stay as
        // the constructor set them.
        coreKmlImageCoordinate = core
    }

    /**
     * No cache is involved, so separate reads of the same core coordinate can give separate
     * wrappers.
     */
    internal object Factory : WrappingFactory<CoreKMLImageCoordinate, KmlImageCoordinate>(
        ::KmlImageCoordinate
    )
}
