package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreKMLModel
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML model representing a 3D model (typically a Collada file).  The associated referenced model is must be in Collada
 * format, and packaged as a KMZ file that includes any textures referenced in the Collada file.
 *
 * The model can be given an optional KmlOrientation which changes its orientation in the scene and a KmlScaleObject
 * which changes its scale in the scene, both relative to its default position of flat in the X-Y plane.
 *
 * @param coreKmlModel wraps a CoreKMLModel.
 */
public class KmlModel
/**
 * Used by the Factory to wrap an existing core model. In that case orientation and scale start
 * uninitialised and are read from the core on first access.
 */
internal constructor(
    internal val coreKmlModel: CoreKMLModel
) : KmlGeometry(coreKmlModel) {

    public constructor(
        uri: String,
        orientation: KmlOrientation = KmlOrientation(0.0, 0.0, 0.0),
        scale: KmlScale = KmlScale(1.0, 1.0, 1.0)
    ) : this(CoreKMLModel(uri, orientation.coreKmlOrientation, scale.coreKmlScale)) {
        // Keeps the caller's objects so the getters return those same instances instead of
        // converting fresh wrappers from the core.
        _orientation = orientation
        _scale = scale
    }

    /**
     * Gets the KmlOrientation used to rotate the 3D model.
     */
    public val orientation: KmlOrientation
        get() {
            // Converted once on first read, then cached. `!!` throws NullPointerException if the
            // core reports no orientation.
            if (!::_orientation.isInitialized) {
                _orientation = KmlOrientation.Factory.convertToPublic(coreKmlModel.orientation)!!
            }
            return _orientation
        }

    private lateinit var _orientation: KmlOrientation

    /**
     * Gets KmlScale used to scale the 3D model along the X, Y, and Z axes with respect to its origin.
     */
    public val scale: KmlScale
        get() {
            // Same lazy caching as orientation; `!!` throws if the core has no scale.
            if (!::_scale.isInitialized) {
                _scale = KmlScale.Factory.convertToPublic(coreKmlModel.scale)!!
            }
            return _scale
        }

    private lateinit var _scale: KmlScale

    /**
     * Gets the URI of the model.
     */
    public val uri: String get() = coreKmlModel.uri

    public companion object {
        /**
         * Creates a KmlModel placed at the given point, or returns null if it can't be created.
         */
        public fun createOrNull(
            uri: String,
            geometry: Point,
            altitudeMode: KmlAltitudeMode,
            orientation: KmlOrientation = KmlOrientation(0.0, 0.0, 0.0),
            scale: KmlScale = KmlScale(1.0, 1.0, 1.0)
        ): KmlModel? {
            // Any exception while building the core model, such as one raised for a point it
            // rejects, becomes a null result.
            return try {
                KmlModel(
                    CoreKMLModel(
                        uri,
                        geometry.corePoint,
                        altitudeMode.coreKmlAltitudeMode,
                        orientation.coreKmlOrientation,
                        scale.coreKmlScale
                    )
                ).apply {
                    // Caches the supplied objects, as the public constructor does.
                    _orientation = orientation
                    _scale = scale
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Factory class to create KmlModel objects.
     */
    internal object Factory : WrappingFactory<CoreKMLModel, KmlModel>(::KmlModel)
}
