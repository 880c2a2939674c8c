package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreJSONSerializable
import com.sytenix.internal.jni.CoreViewpoint
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Camera

/**
 * A Viewpoint defines an area on the globe either by a bounding geometry or by a center point and target scale,
 * with an optional rotation (clockwise in degrees) and an optional camera.
 */
public class Viewpoint internal constructor(internal val coreViewpoint: CoreViewpoint) : JsonSerializable by JsonSerializableImpl(coreViewpoint as CoreJSONSerializable) {

    /**
     * The camera for the viewpoint.
     */
    public val camera: Camera?
        get() = _camera ?: Camera.Factory.convertToPublic(coreViewpoint.camera).also { _camera = it }

    /**
     * The clockwise rotation of the viewpoint in degrees.
     */
    public val rotation: Double
        get() = coreViewpoint.rotation

    /**
     * Holds the wrapper built on first read of targetGeometry, so later reads return that same
     * object instead of converting again.
     */
    private lateinit var _targetGeometry: Geometry

    /**
     * A point or polygon which defines the viewpoint relative to the content.
     */
    public val targetGeometry: Geometry
        get() {
            if (::_targetGeometry.isInitialized) return _targetGeometry
            // The non-null assertion throws NullPointerException if the core conversion yields
            // null; the public property is declared non-null.
            _targetGeometry = Geometry.Factory.convertToPublic(coreViewpoint.targetGeometry)!!
            return _targetGeometry
        }

    /**
     * The scale denominator of the content that the viewpoint would like to show.
     *
     * For example, a scale of 1:24,000 has a target scale of 24000.0.
     */
    public val targetScale: Double
        get() = coreViewpoint.targetScale

    /**
     * The viewpoint type (center+scale, or bounds) that the viewpoint object uses.
     */
    public val viewpointType: ViewpointType
        get() = ViewpointType.Factory.convertToPublic(coreViewpoint.viewpointType)

    // The map of unknown JSON values backing the `unknownJson` field.
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * The JSON values of this viewpoint that are not known properties, created on first access.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            if (::_unknownJson.isInitialized) return _unknownJson
            // Converted once from the core JSON map, with JsonNullElementConverter handling JSON
            // null values; later reads return this cached map.
            _unknownJson = coreViewpoint.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    // The map of unsupported JSON values backing the `unsupportedJson` field.
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The JSON values of this viewpoint that are not supported, created on first access.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            // Same one-time conversion as unknownJson, but from the core unsupported JSON map.
            _unsupportedJson = coreViewpoint.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * Instantiates a [Viewpoint] using a camera specifying a bounding geometry.
     *
     * @param boundingGeometry the bounding area of the [Viewpoint]
     * @param camera viewpoint camera
     */
    public constructor(boundingGeometry: Geometry, camera: Camera) : this(
        CoreViewpoint(
            boundingGeometry.coreGeometry,
            camera.coreCamera
        )
    ) {
        // Keeps the caller's camera so the camera getter returns this same instance rather than
        // re-wrapping coreCamera.
        _camera = camera
    }

    /**
     * Instantiates a [Viewpoint] using a camera specifying a center point and scale.
     *
     * @param center the center
     * @param scale the target scale
     * @param camera viewpoint camera
     */
    public constructor(center: Point, scale: Double, camera: Camera) : this(
        CoreViewpoint(
            center.corePoint,
            scale,
            camera.coreCamera
        )
    ) {
        _camera = camera
    }

    /**
     * Secondary constructors delegate to the primary one, so this initializer runs before their
     * bodies and their assignments to it are kept. When it stays null, the camera getter asks the
     * core on each read until a non-null wrapper is cached.
     */
    private var _camera: Camera? = null

    /**
     * Instantiates a [Viewpoint] using an optional camera specifying a center point (latitude and longitude) and scale.
     *
     * @param latitude the center latitude
     * @param longitude the center longitude
     * @param scale the target scale
     * @param camera optional viewpoint camera
     */
    public constructor(
        latitude: Double,
        longitude: Double,
        scale: Double,
        camera: Camera? = null
    ) : this(
        if(camera != null) {
            // Picks the core overload by whether a camera was given, so no null is ever passed for
            // it.
            CoreViewpoint(latitude, longitude, scale, camera.coreCamera)
        } else {
            CoreViewpoint(latitude, longitude, scale)
        }
    ) {
        // Null here leaves the camera getter to read the core camera.
        _camera = camera
    }

    /**
     * Instantiates a [Viewpoint] using an optional rotation and camera with a specified bounding geometry.
     *
     * @param boundingGeometry the bounding area of the [Viewpoint]
     * @param rotation the optional viewpoint rotation
     * @param camera the optional viewpoint camera
     */
    public constructor(boundingGeometry: Geometry, rotation: Double? = null, camera: Camera? = null) : this(
        if(rotation != null && camera != null) {
            // Each branch calls the core overload taking exactly the arguments supplied; anything
            // omitted is left to the core's default.
            CoreViewpoint(boundingGeometry.coreGeometry, rotation, camera.coreCamera)
        } else if(rotation != null) {
            CoreViewpoint(boundingGeometry.coreGeometry, rotation)
        } else if(camera != null) {
            CoreViewpoint(boundingGeometry.coreGeometry, camera.coreCamera)
        } else {
            CoreViewpoint(boundingGeometry.coreGeometry)
        }
    ) {
        _camera = camera
    }

    /**
     * Instantiates a [Viewpoint] using optional rotation and camera with a specified center point and scale.
     *
     * @param center the center of the [Viewpoint]
     * @param scale the target scale
     * @param rotation the optional viewpoint rotation
     * @param camera the optional viewpoint camera
     */
    public constructor(center: Point, scale: Double, rotation: Double? = null, camera: Camera? = null) : this(
        if(rotation != null && camera != null) {
            // Same overload choice as the bounding-geometry constructor, keyed on which of
            // rotation and camera are non-null.
            CoreViewpoint(center.corePoint, scale, rotation, camera.coreCamera)
        } else if(rotation != null) {
            CoreViewpoint(center.corePoint, scale, rotation)
        } else if(camera != null) {
            CoreViewpoint(center.corePoint, scale, camera.coreCamera)
        }else {
            CoreViewpoint(center.corePoint, scale)
        }
    ) {
        _camera = camera
    }

    override fun equals(other: Any?): Boolean {
        return if (other != null && other is Viewpoint) {
            // Equality comes from the core objects, so two distinct wrappers over equal core
            // viewpoints compare equal.
            coreViewpoint.equals(other.coreViewpoint)
        } else {
            false
        }
    }

    /**
     * Taken from the core hash, narrowed with toInt(), so it follows the same core state that
     * equals compares.
     */
    override fun hashCode(): Int = coreViewpoint.hash.toInt()

    public companion object {

        /**
         * Creates a [Viewpoint] from the given JSON.
         *
         * @return a new [Viewpoint], or null if the JSON could not be converted
         **/
        public fun fromJsonOrNull(json: String): Viewpoint? {
            // Any Throwable from parsing or wrapping becomes null, so malformed JSON never throws
            // to the caller.
            return try {
                Factory.convertToPublic(CoreViewpoint.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * The [Factory][WrappingFactory] for [Viewpoint].
     */
    internal object Factory : WrappingFactory<CoreViewpoint, Viewpoint>(::Viewpoint)
}
