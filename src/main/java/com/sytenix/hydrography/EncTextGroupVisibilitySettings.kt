package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCTextGroupVisibilitySettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Controls which text elements can display in an [EncLayer].
 */
public class EncTextGroupVisibilitySettings internal constructor(
    internal val coreEncTextGroupVisibilitySettings: CoreENCTextGroupVisibilitySettings
) {

    /**
     * Whether to display the berth number attribute (S-57 BERTHN) defined for berths.
     */
    public var includeBerthNumber: Boolean
        get() = coreEncTextGroupVisibilitySettings.berthNumber
        set(value) {
            // Like every property here, this setter writes directly to the core settings object.
            // The getter reads the core value back, so the wrapper holds no state of its own.
            coreEncTextGroupVisibilitySettings.berthNumber = value
        }

    /**
     * Whether to display the current velocity attributes for current gate and turbulence
     * (S-57 CURVEL, CURVE1, and CURVE2).
     */
    public var includeCurrentVelocity: Boolean
        get() = coreEncTextGroupVisibilitySettings.currentVelocity
        set(value) {
            coreEncTextGroupVisibilitySettings.currentVelocity = value
        }

    /**
     * Whether to display national and feature names of various S-57 features (NOBJNM, PICREP, NINFOM).
     */
    public var includeGeographicNames: Boolean
        get() = coreEncTextGroupVisibilitySettings.geographicNames
        set(value) {
            // This setting and EncMarinerSettings.displayNobjnm both involve NOBJNM, but they
            // write different core properties: `geographicNames` here and `displayNOBJNM` there.
            // Changing one does not change the other through this code.
            coreEncTextGroupVisibilitySettings.geographicNames = value
        }

    /**
     * Whether to display the altitude values for underwater rocks and islets (S-57 VERLEN and HEIGHT).
     */
    public var includeHeightOfIsletOrLandFeature: Boolean
        get() = coreEncTextGroupVisibilitySettings.heightOfIsletOrLandFeature
        set(value) {
            coreEncTextGroupVisibilitySettings.heightOfIsletOrLandFeature = value
        }

    /**
     * Whether to display certain S-57 attributes on ENCs (S-57 CATWRK, CATOBS, CATOFP, AGERNG, COLOUR,
     * CONDTN, CONVIS, CONRAD, EXCLIT, NATSUR, SCLKFS, STATUS, WATLEV, LIFCAP, MARSYS, STSLNE).
     */
    public var includeImportantText: Boolean
        get() = coreEncTextGroupVisibilitySettings.importantText
        set(value) {
            // A single flag covers all of the listed attributes together. This class gives no way
            // to toggle any one of them on its own.
            coreEncTextGroupVisibilitySettings.importantText = value
        }

    /**
     * Whether to display the light description for S-57 LIGHTS features, which is defined in the
     * S-52 part 10.3.4.
     */
    public var includeLightDescription: Boolean
        get() = coreEncTextGroupVisibilitySettings.lightDescription
        set(value) {
            coreEncTextGroupVisibilitySettings.lightDescription = value
        }

    /**
     * Whether to display magnetic variation and swept depth (S-52 10.3.4.8): compass rose: MAGVAR
     * and sounding: SWPARE of MARCUL metadata objects.
     */
    public var includeMagneticVariationAndSweptDepth: Boolean
        get() = coreEncTextGroupVisibilitySettings.magneticVariationAndSweptDepth
        set(value) {
            coreEncTextGroupVisibilitySettings.magneticVariationAndSweptDepth = value
        }

    /**
     * Whether to show particular named text classes for position reporting.
     */
    public var includeNamesForPositionReporting: Boolean
        get() = coreEncTextGroupVisibilitySettings.namesForPositionReporting
        set(value) {
            coreEncTextGroupVisibilitySettings.namesForPositionReporting = value
        }

    /**
     * Whether to display the nature of seabed (S-57 NATSUR and NATQUA).
     */
    public var includeNatureOfSeabed: Boolean
        get() = coreEncTextGroupVisibilitySettings.natureOfSeabed
        set(value) {
            coreEncTextGroupVisibilitySettings.natureOfSeabed = value
        }

    /**
     * Whether to display note objects (S-57 feature M_NPUB).
     */
    public var includeNoteOnChartData: Boolean
        get() = coreEncTextGroupVisibilitySettings.noteOnChartData
        set(value) {
            coreEncTextGroupVisibilitySettings.noteOnChartData = value
        }

    /**
     * Resets text group visibility settings to the default values.
     */
    public fun resetToDefaults() {
        // The reset is delegated to the core object. The wrapper has no cached fields, so every
        // getter reflects the restored defaults right away.
        coreEncTextGroupVisibilitySettings.resetToDefaults()
    }

    /**
     * Wraps an existing core object through the internal constructor. The resulting wrapper reads
     * and writes that same core instance.
     */
    internal object Factory
        : WrappingFactory<CoreENCTextGroupVisibilitySettings, EncTextGroupVisibilitySettings>(
        ::EncTextGroupVisibilitySettings
    )
}
