package com.sytenix.geometry

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSpatialReference
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The spatial reference specifies the coordinate system of a location.
 */
public class SpatialReference internal constructor(
    internal val coreSpatialReference: CoreSpatialReference
) : JsonSerializable by JsonSerializableImpl(coreSpatialReference) {

    /**
     * These are filled lazily the first time each property is read. After that, repeated reads
     * return the same wrapper instead of converting the core value again. A property whose
     * conversion gives null stores null, so it is looked up in the core on every read.
     */
    private var _baseGeographic: SpatialReference? = null
    private var _unit: MeasurementUnit? = null
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
    private var _verticalUnit: LinearUnit? = null
    private var _precisionDescriptor: SpatialReferencePrecisionDescriptor? = null

    /**
     * Creates a spatial reference based on a horizontal Well Known ID (WKID).
     * This constructor doesn't customize the [SpatialReference.resolution],
     * [SpatialReference.verticalResolution], [SpatialReference.tolerance],
     * and [SpatialReference.verticalTolerance]. If you want to set these configurable properties,
     * use [SpatialReferenceBuilder] to create a new spatial reference.
     *
     * @param wkid the horizontal Well-Known ID for the spatial reference
     */
    public constructor(wkid: Int) : this(
        CoreSpatialReference(wkid)
    )

    /**
     * Creates a spatial reference based on a horizontal and vertical Well Known ID (WKID).
     * This constructor doesn't customize the [SpatialReference.resolution],
     * [SpatialReference.verticalResolution], [SpatialReference.tolerance],
     * and [SpatialReference.verticalTolerance]. If you want to set these configurable properties,
     * use [SpatialReferenceBuilder] to create a new spatial reference.
     *
     * @param wkid the horizontal Well-Known ID for the spatial reference
     * @param verticalWkid the vertical Well-Known ID for the spatial reference
     */
    public constructor(wkid: Int, verticalWkid: Int) : this(
        CoreSpatialReference(wkid, verticalWkid)
    )

    /**
     * Use this to create a copy of a spatial reference, including its [SpatialReferencePrecisionDescriptor].
     *
     * @param spatialReference the spatial reference to copy
     * @param precisionDescriptor the precision descriptor to use in the new spatial reference that will be created.
     */
    public constructor(
        spatialReference: SpatialReference,
        precisionDescriptor: SpatialReferencePrecisionDescriptor
    ) : this(
        CoreSpatialReference(
            spatialReference.coreSpatialReference,
            precisionDescriptor.coreSpatialReferencePrecisionDescriptor
        )
    ) {
        // Keeps the caller's descriptor so the precisionDescriptor getter returns that same
        // instance instead of wrapping the core's descriptor.
        _precisionDescriptor = precisionDescriptor
    }

    /**
     * Creates a spatial reference using a Well Known Text (WKT) string.
     *
     * @param wkText a String representing the Well-Known Text for the spatial reference
     */
    public constructor(wkText: String) : this(CoreSpatialReference(wkText))

    /**
     * Both WGS84 and Web Mercator are wrapped from a fresh core value on each call. The `!!`
     * asserts that the core always supplies one.
     */
    public companion object {
        /**
         * Creates a spatial reference from its JavaScript Object Notation (JSON) representation.
         *
         * @param json a [String] representing the JSON representation of the spatial reference.
         * @return the spatial reference from a json [String] object if successful, null on failure
         */
        public fun fromJsonOrNull(json: String): SpatialReference? {
            // Any Throwable, not only parse failures, is turned into null. Callers therefore
            // cannot tell malformed JSON apart from other failures.
            return try {
                Factory.convertToPublic(CoreSpatialReference.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * Returns a copy of the WGS84 SpatialReference.
         *
         * @return a copy of a wgs84 spatial reference
         */
        public fun wgs84(): SpatialReference {
            return Factory.convertToPublic(CoreSpatialReference.WGS84())!!
        }

        /**
         * Returns a copy of the WebMercator SpatialReference.
         *
         * @return a copy of a web mercator spatial reference
         */
        public fun webMercator(): SpatialReference {
            return Factory.convertToPublic(CoreSpatialReference.webMercator())!!
        }
    }

    /**
     * [SpatialReference] instances are equal when their underlying core spatial references are equal.
     *
     * @return true if this spatial reference is equal to the passed in spatialReference
     */
    public override fun equals(other: Any?): Boolean {
        // Equality depends only on the core objects, so two wrappers around equal cores are equal
        // even if their cached child wrappers differ.
        return if (other != null && other is SpatialReference) {
            coreSpatialReference == other.coreSpatialReference
        } else {
            false
        }
    }

    /**
     * The hash identifies this spatial reference.
     *
     * @return the hash code for this spatial reference
     */
    public override fun hashCode(): Int {
        // Matches equals: both defer to the core object, so equal spatial references produce equal
        // hash codes. The core hash is narrowed to Int with toInt.
        return coreSpatialReference.hash.toInt()
    }

    /**
     * The base geographic coordinate system of this spatial reference, or `null` if there is none.
     */
    public val baseGeographic: SpatialReference?
        get() {
            // A null base geographic is not remembered. Every read that finds none queries the
            // core again.
            return _baseGeographic ?: Factory.convertToPublic(coreSpatialReference.baseGeographic)
                .also { _baseGeographic = it }
        }

    /**
     * True if the spatial reference has a vertical (Z) component.
     */
    public val hasVertical: Boolean
        get() = coreSpatialReference.hasVertical

    /**
     * Gets a value indicating whether the spatial reference represents a geographic
     * (angle-based) coordinate system.
     */
    public val isGeographic: Boolean
        get() = coreSpatialReference.isGeographic

    /**
     * Gets a value indicating whether the spatial reference is pannable.
     */
    public val isPannable: Boolean
        get() = coreSpatialReference.isPannable

    /**
     * Gets a value indicating whether the spatial reference represents a projected
     * (planar) coordinate system.
     */
    public val isProjected: Boolean
        get() = coreSpatialReference.isProjected

    /**
     * Returns the cutoff values and resolution precision settings associated with this spatial reference.
     */
    internal val precisionDescriptor: SpatialReferencePrecisionDescriptor
        get() = _precisionDescriptor
            ?: SpatialReferencePrecisionDescriptor.Factory.convertToPublic(coreSpatialReference.precisionDescriptor)!!
                .also { _precisionDescriptor = it }

    /**
     * Gets the XY resolution associated with this [SpatialReference].
     */
    public val resolution: Double
        get() = coreSpatialReference.resolution

    /**
     * Gets the XY tolerance associated with the this [SpatialReference].
     */
    public val tolerance: Double
        get() = coreSpatialReference.tolerance

    /**
     * Gets the unit of measurement for this [SpatialReference].
     */
    public val unit: MeasurementUnit
        get() = _unit ?: MeasurementUnit.Factory.convertToPublic(coreSpatialReference.unit)!!.also { _unit = it }

    /**
     * The Z resolution associated with the this [SpatialReference].
     */
    public val verticalResolution: Double
        get() = coreSpatialReference.verticalResolution

    /**
     * The Z tolerance associated with the this [SpatialReference].
     */
    public val verticalTolerance: Double
        get() = coreSpatialReference.verticalTolerance

    /**
     * Gets the unit of measurement for the vertical component, or `null` if there is none.
     */
    public val verticalUnit: LinearUnit?
        get() = _verticalUnit ?: LinearUnit.Factory.convertToPublic(coreSpatialReference.verticalUnit)
            .also { _verticalUnit = it }

    /**
     * Gets the Vertical Well-Known ID associated with the this [SpatialReference].
     */
    public val verticalWkid: Int
        get() = coreSpatialReference.verticalWKID

    /**
     * Gets the OGC WKT representation of the spatial reference.
     */
    public val wkText: String
        get() = coreSpatialReference.wkText

    /**
     * Gets the Well-Known ID (WKID) of the spatial reference.
     */
    public val wkid: Int
        get() = coreSpatialReference.wkid

    /**
     * JSON properties of this spatial reference that are not known to the API.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Internal and deprecated. The map is converted once and then reused, and JSON nulls are
     * handled by JsonNullElementConverter.
     */
    internal val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: coreSpatialReference.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            .also { _unknownJson = it }

    /**
     * JSON properties of this spatial reference that are known but not supported by the API.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: coreSpatialReference.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter())
            .also { _unsupportedJson = it }

    /**
     * Returns the convergence angle of this spatial reference at the given point.
     */
    public fun getConvergenceAngle(
        point: Point
    ): Double {
        // The result is computed entirely by the core from the point's core object. No conversion
        // is applied to the point first.
        return coreSpatialReference.getConvergenceAngle(point.corePoint)
    }

    /**
     * Wraps a core spatial reference through the internal constructor. It is used by the companion
     * functions and by SpatialReferenceBuilder.toSpatialReference.
     */
    internal object Factory : WrappingFactory<CoreSpatialReference, SpatialReference>(::SpatialReference)
}

/**
 * Wraps the core spatial reference of this [SpatialReference] in a [CoreElement].
 */
internal val SpatialReference.coreElementForSpatialReference: CoreElement
    get() = CoreElement.fromSpatialReference(coreSpatialReference)
