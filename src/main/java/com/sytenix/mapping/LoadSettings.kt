package com.sytenix.mapping

import com.sytenix.arcgisservices.FeatureServiceSessionType
import com.sytenix.data.FeatureRequestMode
import com.sytenix.internal.jni.CoreLoadSettings
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.FeatureRenderingMode
import com.sytenix.mapping.layers.FeatureTilingMode

/**
 * Settings object for hinting at behaviors to be used during load.
 *
 * See Also
 * LoadSettings.featureRequestMode
 * LoadSettings.featureServiceSessionType
 * LoadSettings.featureTilingMode
 * LoadSettings.preferredPointFeatureRenderingMode
 * LoadSettings.preferredPolygonFeatureRenderingMode
 * LoadSettings.preferredPolylineFeatureRenderingMode
 * LoadSettings.useAdvancedSymbology
 */
public class LoadSettings(
    internal val coreLoadSettings: CoreLoadSettings
) {

    /**
     * Starts from a new core settings object, so every property begins at whatever default that
     * object holds.
     */
    public constructor() : this(CoreLoadSettings())

    /**
     * Determines how features are requested from the service when the layer is fetching feature data
     * from a service.
     */
    public var featureRequestMode: FeatureRequestMode
        get() = FeatureRequestMode.Factory.convertToPublic(coreLoadSettings.featureRequestMode)
        set(value) {
            // No state is kept in this class. Each getter converts the core value anew and each
            // setter writes straight through, so wrappers around one core object see each other's
            // changes. The non-null types mean a mode can be replaced but never cleared.
            coreLoadSettings.featureRequestMode = value.coreFeatureRequestMode
        }

    /**
     * Determines how the layer will preserve a feature service session.
     */
    public var featureServiceSessionType: FeatureServiceSessionType
        get() = FeatureServiceSessionType.Factory.convertToPublic(coreLoadSettings.featureServiceSessionType)
        set(value) {
            coreLoadSettings.featureServiceSessionType = value.coreFeatureServiceSessionType
        }

    /**
     * Determines how features are requested from the service when fetching feature data from a service
     * for a feature table.
     */
    public var featureTilingMode: FeatureTilingMode
        get() = FeatureTilingMode.Factory.convertToPublic(coreLoadSettings.featureTilingMode)
        set(value) {
            coreLoadSettings.featureTilingMode = value.coreFeatureTilingMode
        }

    /**
     * Determines the preferred point feature rendering mode.
     */
    public var preferredPointFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(
            coreLoadSettings.preferredPointFeatureRenderingMode
        )
        set(value) {
            // Points, polygons and polylines each have their own core field, so they can be given
            // different rendering modes.
            coreLoadSettings.preferredPointFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /**
     * Determines the preferred polygon feature rendering mode.
     */
    public var preferredPolygonFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(
            coreLoadSettings.preferredPolygonFeatureRenderingMode
        )
        set(value) {
            coreLoadSettings.preferredPolygonFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /**
     * Determines the preferred polyline feature rendering mode.
     */
    public var preferredPolylineFeatureRenderingMode: FeatureRenderingMode
        get() = FeatureRenderingMode.Factory.convertToPublic(
            coreLoadSettings.preferredPolylineFeatureRenderingMode
        )
        set(value) {
            coreLoadSettings.preferredPolylineFeatureRenderingMode = value.coreFeatureRenderingMode
        }

    /**
     * Determines whether advanced symbology is used.
     */
    public var useAdvancedSymbology: Boolean
        get() = coreLoadSettings.useAdvancedSymbology
        set(value) {
            coreLoadSettings.useAdvancedSymbology = value
        }

    /** Creates a [LoadSettings] from a [CoreLoadSettings]. */
    internal object Factory : WrappingFactory<CoreLoadSettings, LoadSettings>(
        ::LoadSettings
    )
}
