package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An [Envelope] defines a rectangular region.
 */
public class Envelope(
    internal val coreEnvelope: CoreEnvelope
) : Geometry(
    coreEnvelope
) {
    /**
     * Constructs an [Envelope], given the min. and max. points.
     * The [Envelope] will take the [SpatialReference] of the point, if exists.
     *
     * Note: if the geometry of the min. point is different from the max. point, an exception will
     * be thrown.
     *
     * @param min a [Point] with the minimum coordinate values
     * @param max a [Point] with the maximum coordinate values
     */
    public constructor(min: Point, max: Point) : this(
        CoreEnvelope(
            min.corePoint,
            max.corePoint
        )
    )

    /**
     * Constructs an [Envelope] with the specified x.min, y.min, x.max, y.max values.
     * If z and m values are not provided, the resulting [Envelope] will not have z and m values.
     *
     * @param xMin the minimum X location of the [Envelope] geometry
     * @param yMin the minimum Y location of the [Envelope] geometry
     * @param xMax the maximum X location of the [Envelope] geometry
     * @param yMax the maximum Y location of the [Envelope] geometry
     * @param zMin the minimum Z location of the [Envelope] geometry
     * @param zMax the maximum Z location of the [Envelope] geometry
     * @param mMin the minimum m location of the [Envelope] geometry
     * @param mMax the maximum m location of the [Envelope] geometry
     * @param spatialReference the [SpatialReference] of the [Envelope]
     */
    public constructor(
        xMin: Double,
        yMin: Double,
        xMax: Double,
        yMax: Double,
        zMin: Double? = null,
        zMax: Double? = null,
        mMin: Double? = null,
        mMax: Double? = null,
        spatialReference: SpatialReference? = null,
    ) : this(
        createCoreEnvelope(xMin, yMin, xMax, yMax, zMin, zMax, mMin, mMax, spatialReference)
    )

    /**
     * Constructs an [Envelope] with the specified center point and the x, y and depth lengths.
     * If depth is not provided, the resulting [Envelope] will not have a depth component.
     * The resulting [Envelope] will have the [SpatialReference] of the provided point.
     * If the provided center point does not have an SR, the [SpatialReference] of the new
     * object will be null.
     *
     * @param center the center [Point] of the [Envelope]
     * @param width the [Envelope] width
     * @param height the [Envelope] height
     * @param depth the [Envelope] depth. Can be omitted to create an "infinite" height
     * [Envelope]
     */
    public constructor(
        center: Point,
        width: Double,
        height: Double,
        depth: Double? = null,
    ) : this(createCoreEnvelope(center, width, height, depth)) {
        // Keeps the caller's center Point, so `center` returns that instance without asking the
        // core envelope.
        _center = center
    }

    /**
     * The center [Point], or midpoint of the [Envelope].
     */
    public val center: Point
        get() {
            // The first read wraps the core center and caches it. A null core center makes `!!`
            // throw NullPointerException.
            if (_center == null) {
                _center = Point.Factory.convertToPublic(coreEnvelope.center)!!
            }
            return _center!!
        }
    /**
     * Null means "not fetched yet". The center/size constructor fills it directly; the other
     * constructors leave it for the getter.
     */
    private var _center: Point? = null

    /**
     * The [Envelope] height - specifically the difference between [yMin] and [yMax].
     */
    public val height: Double
        get() = coreEnvelope.height

    /**
     * The [Envelope] width - specifically the difference between [xMin] and [xMax].
     */
    public val width: Double
        get() = coreEnvelope.width

    /**
     * The maximum x value of the [Envelope].
     */
    public val xMax: Double
        get() = coreEnvelope.xMax

    /**
     * The minimum x value of the [Envelope].
     */
    public val xMin: Double
        get() = coreEnvelope.xMin

    /**
     * The maximum y value of the [Envelope].
     */
    public val yMax: Double
        get() = coreEnvelope.yMax

    /**
     * The minimum y value of the [Envelope].
     */
    public val yMin: Double
        get() = coreEnvelope.yMin

    /**
     * The [Envelope] depth - specifically the difference between [zMin] and [zMax].
     */
    public val depth: Double? get() = if (hasZ) coreEnvelope.depth else null

    /**
     * The [Envelope] zMax.
     */
    public val zMax: Double? get() = if (hasZ) coreEnvelope.zMax else null

    /**
     * The [Envelope] zMin.
     */
    public val zMin: Double? get() = if (hasZ) coreEnvelope.zMin else null

    /**
     * The [Envelope] mMax.
     */
    public val mMax: Double? get() = if (hasM) coreEnvelope.mMax else null

    /**
     * The [Envelope] mMin.
     */
    public val mMin: Double? get() = if (hasM) coreEnvelope.mMin else null

    /**
     * Overrides default [toString] method.
     */
    override fun toString(): String {
        // Each range is added only when both of its bounds are present and not NaN. An envelope
        // with NaN x and y, no z, no m and no spatial reference prints as an empty string.
        val stringifiedEnvelope = arrayListOf<String>()
        // Both ends must be real numbers, because one NaN end would print a meaningless range. For
        // example, xMin 0.0 and xMax 10.0 give "xRange: 0.0..10.0".
        if (!xMin.isNaN() && !xMax.isNaN()) {
            stringifiedEnvelope.add("xRange: $xMin..$xMax")
        }
        if (!yMin.isNaN() && !yMax.isNaN()) {
            stringifiedEnvelope.add("yRange: $yMin..$yMax")
        }
        // `zMin` and `zMax` return null when `hasZ` is false. Each read goes back through the
        // getter, so the `!!` below depends on `hasZ` not changing between the null check and the
        // reads.
        if (zMin != null && zMax != null) {
            if (!zMin!!.isNaN() && !zMax!!.isNaN()) {
                stringifiedEnvelope.add("zRange: $zMin..$zMax")
            }
        }
        // `mMin` and `mMax` return null when `hasM` is false, so an envelope without m never
        // prints an mRange.
        if (mMin != null && mMax != null) {
            if (!mMin!!.isNaN() && !mMax!!.isNaN()) {
                stringifiedEnvelope.add("mRange: $mMin..$mMax")
            }
        }
        // A null spatial reference is left out rather than printed as "null".
        if (spatialReference != null) {
            stringifiedEnvelope.add("spatialReference: $spatialReference")
        }
        // Parts are joined in x, y, z, m, spatialReference order. For example: "xRange: 0.0..10.0,
        // yRange: 0.0..5.0".
        return stringifiedEnvelope.joinToString(", ")
    }

    /**
     * Both members of this companion are private, so they are reachable only from the constructors
     * above.
     */
    public companion object {
        /**
         * Creates a new [CoreEnvelope] by using the parameters provided in the [Envelope] public constructor.
         */
        private fun createCoreEnvelope(
            xMin: Double,
            yMin: Double,
            xMax: Double,
            yMax: Double,
            zMin: Double? = null,
            zMax: Double? = null,
            mMin: Double? = null,
            mMax: Double? = null,
            spatialReference: SpatialReference? = null,
        ): CoreEnvelope {
            // A z or m range is used only when both of its ends are non-null. A half-given pair is
            // dropped without error. For example, zMin = 1 with zMax = null plus mMin = 0 and mMax
            // = 5 takes the m-only branch.
            return if (zMin != null && zMax != null && mMin != null && mMax != null) {
                return CoreEnvelope.createWithZMSpatialReference(
                    xMin,
                    yMin,
                    xMax,
                    yMax,
                    zMin,
                    zMax,
                    mMin,
                    mMax,
                    spatialReference?.coreSpatialReference
                )!!
            } else if (zMin != null && zMax != null) {
                // Both z ends are present but the m range is incomplete, so the envelope gets z
                // but no m.
                CoreEnvelope(
                    xMin,
                    yMin,
                    xMax,
                    yMax,
                    zMin,
                    zMax,
                    spatialReference?.coreSpatialReference
                )
            } else if (mMin != null && mMax != null) {
                // Reached only when the z pair is incomplete, so the envelope gets m but no z.
                return CoreEnvelope.createWithMSpatialReference(
                    xMin,
                    yMin,
                    xMax,
                    yMax,
                    mMin,
                    mMax,
                    spatialReference?.coreSpatialReference
                )!!
            } else {
                // Neither pair is complete. Any single z or m bound that was passed is ignored.
                CoreEnvelope(
                    xMin,
                    yMin,
                    xMax,
                    yMax,
                    spatialReference?.coreSpatialReference
                )
            }
        }

        /**
         * Creates a new [CoreEnvelope] by using the parameters provided in the [Envelope] public constructor.
         */
        private fun createCoreEnvelope(
            center: Point,
            width: Double,
            height: Double,
            depth: Double? = null
        ): CoreEnvelope {
            // Neither branch passes a spatial reference, so only `center.corePoint` can supply
            // one.
            return if (depth != null) {
                CoreEnvelope(
                    center.corePoint,
                    width,
                    height,
                    depth
                )
            } else {
                CoreEnvelope(
                    center.corePoint,
                    width,
                    height
                )
            }
        }
    }

    /** @suppress */
    internal object Factory : WrappingFactory<CoreEnvelope, Envelope>(::Envelope)
}
