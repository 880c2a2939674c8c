package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSpatialReferenceBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A spatial reference is used to define a spatial reference system which serves as a frame of
 * reference for measurements throughout spatial analysis.
 */
public class SpatialReferenceBuilder internal constructor(
    internal val coreSpatialReferenceBuilder: CoreSpatialReferenceBuilder
) {

    /**
     * Cached unit wrappers, filled on first read. The setters in this class only change resolution
     * and tolerance values and never clear these caches.
     */
    private var _unit: MeasurementUnit? = null
    private var _verticalUnit: LinearUnit? = null

    /**
     * Creates a builder from an existing [SpatialReference].
     *
     * @param spatialReference the spatial reference to start from
     */
    public constructor(spatialReference: SpatialReference) : this(
        CoreSpatialReferenceBuilder(spatialReference.coreSpatialReference)
    )

    /**
     * Creates a spatial reference builder using a Well-Known Text (WKT) string.
     *
     * @param wkText the Well-Known Text string
     * @throws IllegalArgumentException when the provided WKT text is invalid or malformed.
     */
    public constructor(wkText: String) : this(
        CoreSpatialReferenceBuilder(wkText)
    )

    /**
     * Creates a spatial reference builder using a Well-Known ID (WKID).
     *
     * @param wkid the horizontal Well-Known ID for the spatial reference
     * @param verticalWkid the vertical Well-Known ID for the spatial reference
     * @throws IllegalArgumentException when the provided input data are invalid or malformed.
     */
    public constructor(wkid: Int, verticalWkid: Int? = null): this(
        if (verticalWkid != null) {
            // A null verticalWkid selects the one-argument core constructor, so no vertical ID is
            // passed at all.
            CoreSpatialReferenceBuilder(wkid, verticalWkid)
        } else {
            CoreSpatialReferenceBuilder(wkid)
        }
    )

    /**
     * Constructs a [SpatialReference] from the information provided by the builder.
     */
    public fun toSpatialReference(): SpatialReference {
        // Each call wraps a new core result. The `!!` asserts that the core builder always
        // produces a spatial reference.
        return SpatialReference.Factory.convertToPublic(coreSpatialReferenceBuilder.toSpatialReference())!!
    }

    /**
     * Gets a value that indicates whether the builder data is consistent and can be used to
     * create a spatial reference.
     */
    public val isValid: Boolean
        get() = coreSpatialReferenceBuilder.isValid

    /**
     * Gets the XY resolution associated with this [SpatialReferenceBuilder].
     */
    public val resolution: Double
        get() = coreSpatialReferenceBuilder.resolution

    /**
     * Sets the XY resolution associated with this [SpatialReferenceBuilder].
     */
    public fun resolution(resolution: Double): SpatialReferenceBuilder {
        // Setters return the builder so calls can be chained, for example
        // builder.resolution(0.001).tolerance(0.01).
        coreSpatialReferenceBuilder.resolution = resolution
        return this
    }

    /**
     * Gets the XY tolerance associated with this [SpatialReferenceBuilder].
     */
    public val tolerance: Double
        get() = coreSpatialReferenceBuilder.tolerance

    /**
     * Sets the XY tolerance associated with this [SpatialReferenceBuilder].
     */
    public fun tolerance(tolerance: Double): SpatialReferenceBuilder {
        coreSpatialReferenceBuilder.tolerance = tolerance
        return this
    }

    /**
     * Gets the unit of measurement for this [SpatialReferenceBuilder].
     */
    public val unit: MeasurementUnit
        get() = _unit ?: MeasurementUnit.Factory.convertToPublic(coreSpatialReferenceBuilder.unit)!!.also { _unit = it }

    /**
     * Gets the Z resolution associated with this [SpatialReferenceBuilder].
     */
    public val verticalResolution: Double
        get() = coreSpatialReferenceBuilder.verticalResolution

    /**
     * Sets the Z resolution associated with this [SpatialReferenceBuilder].
     */
    public fun verticalResolution(verticalResolution: Double): SpatialReferenceBuilder {
        coreSpatialReferenceBuilder.verticalResolution = verticalResolution
        return this
    }

    /**
     * Gets Z tolerance associated with this [SpatialReferenceBuilder].
     */
    public val verticalTolerance: Double
        get() = coreSpatialReferenceBuilder.verticalTolerance

    /**
     * Sets the Z tolerance associated with this [SpatialReferenceBuilder].
     */
    public fun verticalTolerance(verticalTolerance: Double): SpatialReferenceBuilder {
        coreSpatialReferenceBuilder.verticalTolerance = verticalTolerance
        return this
    }

    /**
     * Gets the measurement unit for the vertical component, or `null` if there is none.
     */
    public val verticalUnit: LinearUnit?
        get() = _verticalUnit ?: LinearUnit.Factory.convertToPublic(coreSpatialReferenceBuilder.verticalUnit)
            .also { _verticalUnit = it }

    /**
     * Gets the Well-Known Text representation of the spatial reference.
     */
    public val wkText: String
        get() = coreSpatialReferenceBuilder.wkText

    /**
     * Gets the Well-Known ID (WKID) to which this spatial reference builder refers to.
     */
    public val wkid: Int
        get() = coreSpatialReferenceBuilder.wkid

    /**
     * Gets the Well-Known ID (WKID) to which this vertical spatial reference builder refers to.
     * A null value indicates that the builder does not refer to a vertical WKID.
     */
    public val verticalWkid: Int?
        get() = if (coreSpatialReferenceBuilder.verticalWKID == 0) {
            // The core reports 0 when there is no vertical WKID, so 0 is exposed as null. A real
            // vertical ID of 0 cannot be distinguished from none.
            null
        } else {
            coreSpatialReferenceBuilder.verticalWKID
        }

    public companion object {
        /**
         * Creates a builder from a WKID and an optional vertical WKID, or returns null when
         * the input data are invalid.
         */
        public fun createWithWkidOrNull(
            wkid: Int,
            verticalWkid: Int? = null
        ): SpatialReferenceBuilder? {
            // Only IllegalArgumentException is turned into null. Any other exception from the core
            // constructor still propagates to the caller.
            var builder: SpatialReferenceBuilder? = null
            try {
                builder = if (verticalWkid != null) {
                    SpatialReferenceBuilder(wkid, verticalWkid)
                } else {
                    SpatialReferenceBuilder(wkid)
                }
            } catch (ex: IllegalArgumentException) {
                builder = null
            }
            return builder
        }

        /**
         * Creates a builder from a Well-Known Text string, or returns null when the input data
         * are invalid or the WKText formatting is incorrect.
         */
        public fun createWithWkTextOrNull(
            wkText: String
        ): SpatialReferenceBuilder? {
            // As with createWithWkidOrNull, only IllegalArgumentException from invalid or
            // malformed WKT becomes null. Other exceptions are not caught.
            return try {
                SpatialReferenceBuilder(wkText)
            } catch (ex: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * Wraps an existing core builder through the internal constructor without copying its
     * settings.
     */
    internal object Factory : WrappingFactory<CoreSpatialReferenceBuilder, SpatialReferenceBuilder>(::SpatialReferenceBuilder)
}
