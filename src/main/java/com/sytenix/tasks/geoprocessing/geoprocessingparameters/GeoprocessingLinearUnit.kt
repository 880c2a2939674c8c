package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.geometry.LinearUnit
import com.sytenix.geometry.LinearUnitId
import com.sytenix.internal.jni.CoreGeoprocessingLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds no state of its own. Every property reads or writes the core object directly, so values
 * always match the core. linearUnit is derived from the core and throws if the core returns null.
 */
public class GeoprocessingLinearUnit internal constructor(
    internal val coreGeoprocessingLinearUnit: CoreGeoprocessingLinearUnit
) : GeoprocessingParameter(coreGeoprocessingLinearUnit) {

    /**
     * The distance of this linear unit value.
     */
    public var distance: Double
        get() = coreGeoprocessingLinearUnit.distance
        set(distance) {
            // The Kotlin side does no range check here, so any Double, including zero or negative,
            // is passed straight to the core.
            coreGeoprocessingLinearUnit.distance = distance
        }

    /**
     * The unit of this linear unit value.
     */
    public var unit: GeoprocessingLinearUnits
        get() = GeoprocessingLinearUnits.Factory.convertToPublic(coreGeoprocessingLinearUnit.unit)
        set(unit) {
            // Only the core enum value is stored. The getter converts it back to the public type
            // on every read.
            coreGeoprocessingLinearUnit.unit =
                unit.coreGeoprocessingLinearUnits
        }

    /**
     * The linear unit for this linear unit value.
     */
    public val linearUnit: LinearUnit
        get() = LinearUnit.Factory.convertToPublic(coreGeoprocessingLinearUnit.linearUnit)!!

    /**
     * Creates an empty linear unit value.
     */
    public constructor() : this(CoreGeoprocessingLinearUnit())

    /**
     * Creates linear unit value.
     *
     * @param distance The value of the linear unit.
     */
    public constructor(distance: Double) : this(CoreGeoprocessingLinearUnit(distance))

    /**
     * Creates a linear unit value.
     *
     * @param distance The value of the linear unit in the units specified
     * by the geoprocessingLinearUnits parameter.
     * @param geoprocessingLinearUnits The units for the linear unit value.
     */
    public constructor(distance: Double, geoprocessingLinearUnits: GeoprocessingLinearUnits) : this(
        CoreGeoprocessingLinearUnit(
            distance,
            geoprocessingLinearUnits.coreGeoprocessingLinearUnits
        )
    )

    /**
     * Creates a linear unit value.
     *
     * @param distance The value of the linear unit.
     * @param linearUnit The linear unit.
     */
    public constructor(distance: Double, linearUnit: LinearUnit) : this(
        CoreGeoprocessingLinearUnit(
            distance,
            linearUnit.coreLinearUnit
        )
    )

    /**
     * Creates a linear unit value.
     *
     * @param distance The value of the linear unit.
     * @param linearUnitID The id of the linear unit.
     */
    public constructor(distance: Double, linearUnitID: LinearUnitId) : this(
        CoreGeoprocessingLinearUnit(
            distance,
            linearUnitID.coreLinearUnitId
        )
    )

    /**
     * Lets the wrapping layer build a wrapper around an existing core object through the internal
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingLinearUnit, GeoprocessingLinearUnit>({
        GeoprocessingLinearUnit(it)
    })

}
