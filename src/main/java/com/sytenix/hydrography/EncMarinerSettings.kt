package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCMarinerSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The ENC mariner settings for use with an [EncLayer].
 */
public class EncMarinerSettings internal constructor(
    internal val coreEncMarinerSettings: CoreENCMarinerSettings) {

    /**
     * The type of S-57 area symbolization to use.
     */
    public var areaSymbolizationType: EncAreaSymbolizationType
        get() = EncAreaSymbolizationType.Factory.convertToPublic(coreEncMarinerSettings.areaSymbolizationType)
        set(value) {
            // Each setter writes straight into the core object, and each getter converts it back
            // on every read. The wrapper keeps no copy of these values.
            coreEncMarinerSettings.areaSymbolizationType = value.coreEncAreaSymbolizationType
        }

    /**
     * The color scheme used for symbolizing area fills.
     */
    public var colorScheme: EncColorScheme
        get() = EncColorScheme.Factory.convertToPublic(coreEncMarinerSettings.colorScheme)
        set(value) {
            coreEncMarinerSettings.colorScheme = value.coreEncColorScheme
        }

    /**
     * Specifies the deep contour, one of Seabed Area 4 contour lines, for two- and four- shade depth area symbolizations, in meters.
     *
     * For example, the value 5.0 sets the deep contour to 5 m.
     */
    public var deepContour: Double
        get() = coreEncMarinerSettings.deepContour
        set(value) {
            // The value is passed on in meters with no range check. Nothing here enforces any
            // order among the shallow, safety and deep contours.
            coreEncMarinerSettings.deepContour = value
        }

    /**
     * The display category for S-57 features.
     */
    public val displayCategories: EncDisplayCategories
        get() =
            _displayCategories ?: EncDisplayCategories.Factory.convertToPublic(
                coreEncMarinerSettings.displayCategories
            )!!.also { _displayCategories = it }
    /**
     * Caches the wrapper on first read, so every later read returns the same EncDisplayCategories
     * instance and does not query the core object again. The `!!` throws if the conversion yields
     * null. Because this is a `val`, the caller changes the categories through this object rather
     * than replacing it.
     */
    private var _displayCategories: EncDisplayCategories? = null

    /**
     * Whether to display contour labels (for example, depth values for contour lines).
     */
    public var displayContourLabels: Boolean
        get() = coreEncMarinerSettings.labelContours
        set(value) {
            coreEncMarinerSettings.labelContours = value
        }

    /**
     * The units used to display depth values.
     */
    public var displayDepthUnits: EncDisplayDepthUnits
        get() = EncDisplayDepthUnits.Factory.convertToPublic(coreEncMarinerSettings.displayDepthUnits)
        set(value) {
            coreEncMarinerSettings.displayDepthUnits = value.coreEncDisplayDepthUnits
        }

    /**
     * Whether to display isolated danger symbols.
     */
    public var displayIsolatedDangers: Boolean
        get() = coreEncMarinerSettings.isolatedDangers
        set(value) {
            coreEncMarinerSettings.isolatedDangers = value
        }

    /**
     * Whether to symbolize features with low accuracy data (S-57 QUAPOS values).
     */
    public var displayLowAccuracy: Boolean
        get() = coreEncMarinerSettings.lowAccuracy
        set(value) {
            coreEncMarinerSettings.lowAccuracy = value
        }

    /**
     * Whether to display the S-57 NOBJNM attribute.
     */
    public var displayNobjnm: Boolean
        get() = coreEncMarinerSettings.displayNOBJNM
        set(value) {
            // This property maps to the core `displayNOBJNM` flag. The text group setting
            // includeGeographicNames also covers NOBJNM, but it writes a separate core property.
            coreEncMarinerSettings.displayNOBJNM = value
        }

    /**
     * Whether to display safety contour labels, which are the deeper of the two Seabed Area 4 contour lines.
     */
    public var displaySafetyContourLabels: Boolean
        get() = coreEncMarinerSettings.labelSafetyContours
        set(value) {
            coreEncMarinerSettings.labelSafetyContours = value
        }

    /**
     * Whether to use two depth shades instead of four.
     */
    public var displayTwoDepthShades: Boolean
        get() = coreEncMarinerSettings.twoDepthShades
        set(value) {
            coreEncMarinerSettings.twoDepthShades = value
        }

    /**
     * Whether to honor the S-57 SCAMIN attribute.
     *
     * If enabled, show or hide features based on the minimum value specified by the SCAMIN attribute.
     *
     * If disabled, features will always be displayed.
     */
    public var honorScaMin: Boolean
        get() = coreEncMarinerSettings.honorSCAMIN
        set(value) {
            coreEncMarinerSettings.honorSCAMIN = value
        }

    /**
     * The type of S-57 point symbolization to use.
     */
    public var pointSymbolizationType: EncPointSymbolizationType
        get() = EncPointSymbolizationType.Factory.convertToPublic(coreEncMarinerSettings.pointSymbolizationType)
        set(value) {
            coreEncMarinerSettings.pointSymbolizationType = value.coreEncPointSymbolizationType
        }

    /**
     * Specifies the safety contour, one of Seabed Area 4 contour lines, for two-and four-shade
     * depth area symbolizations, in metres.
     *
     * For example, the value 10 sets the safety contour to 10 meters.
     */
    public var safetyContour: Double
        get() = coreEncMarinerSettings.safetyContour
        set(value) {
            // The value is stored unchanged, for example 10.0 means 10 m. It is not compared with
            // shallowContour or deepContour here.
            coreEncMarinerSettings.safetyContour = value
        }

    /**
     * Specifies the shallow contour, one of Seabed Area 4 contour lines, for two-and four-shade
     * depth area symbolizations, in meters.
     *
     * For example, the value 20 sets the shallow contour to 20 metres.
     */
    public var shallowContour: Double
        get() = coreEncMarinerSettings.shallowContour
        set(value) {
            coreEncMarinerSettings.shallowContour = value
        }

    /**
     * Whether to symbolize data quality.
     */
    public var symbolizeDataQuality: Boolean
        get() = coreEncMarinerSettings.dataQuality
        set(value) {
            coreEncMarinerSettings.dataQuality = value
        }

    /**
     * Symbolise areas with DRVAL1 less than the safety contour value with a shallow depth pattern.
     */
    public var symbolizeShallowDepthPattern: Boolean
        get() = coreEncMarinerSettings.shallowDepthPattern
        set(value) {
            coreEncMarinerSettings.shallowDepthPattern = value
        }

    /**
     * Resets all settings to their default values.
     */
    public fun resetToDefaults() {
        // The reset runs on the core object only. `_displayCategories` is not cleared, so the
        // cached wrapper stays the same instance after a reset.
        coreEncMarinerSettings.resetToDefaults()
    }

    /**
     * Wraps an existing core object through the internal constructor, so the public object always
     * shares state with that core instance.
     */
    internal object Factory
        : WrappingFactory<CoreENCMarinerSettings, EncMarinerSettings>(::EncMarinerSettings)
}
