package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSnapSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the snapping settings used to control how the [GeometryEditor] snapping behaves
 * when it's active.
 */
public class SnapSettings internal constructor(internal val coreSnapSettings: CoreSnapSettings) {

    /**
     * Starts from new core settings. The internal constructor wraps an existing core object
     * instead, so changes made here are shared with its other holders.
     */
    public constructor() : this(CoreSnapSettings())

    /**
     * Whether the snapping is enabled during geometry editing.
     */
    public var isEnabled: Boolean
        get() = coreSnapSettings.isEnabled
        set(value) {
            // Properties read and write the core object directly. This wrapper keeps no state of
            // its own.
            coreSnapSettings.isEnabled = value
        }

    /**
     * Whether to snap the vertices and edges of reference features.
     */
    public var isFeatureSnappingEnabled: Boolean
        get() = coreSnapSettings.isFeatureSnappingEnabled
        set(value) {
            coreSnapSettings.isFeatureSnappingEnabled = value
        }

    /**
     * Whether geometry guides are enabled.
     */
    public var isGeometryGuidesEnabled: Boolean
        get() = coreSnapSettings.isGeometryGuidesEnabled
        set(value) {
            coreSnapSettings.isGeometryGuidesEnabled = value
        }

    /**
     * Whether snap candidate hints are enabled.
     */
    internal var isSnapCandidateHintsEnabled: Boolean
        get() = coreSnapSettings.isSnapCandidateHintsEnabled
        set(value) {
            coreSnapSettings.isSnapCandidateHintsEnabled = value
        }

    /**
     * The list of [SnapSourceSettings] that define individual source settings for each snap
     * source during the geometry editing.
     */
    public val sourceSettings: List<SnapSourceSettings>
        get() = coreSnapSettings.sourceSettings.convertToPublic()

    /**
     * The tolerance for point and edge snapping.
     */
    internal var tolerance: Double
        get() = coreSnapSettings.tolerance
        set(value) {
            // No range check is made here; the value goes straight to the core settings.
            coreSnapSettings.tolerance = value
        }

    /**
     * Whether to enable active haptic feedback when the cursor is snapped to a candidate.
     */
    public var isHapticFeedbackEnabled: Boolean
        get() = coreSnapSettings.isHapticFeedbackEnabled
        set(value) {
            coreSnapSettings.isHapticFeedbackEnabled = value
        }

    /**
     * Syncs the snap source settings.
     */
    public fun syncSourceSettings() {
        // The sourceSettings getter converts the core list on every read, so it shows the synced
        // sources on the next access.
        coreSnapSettings.syncSourceSettings()
    }

    /**
     * Updates [SnapSourceSettings] with snap rule behavior from specified [SnapRules] with
     * specified [SnapSourceEnablingBehavior].
     */
    public fun syncSourceSettings(
        rules: SnapRules,
        snapSourceEnablingBehavior: SnapSourceEnablingBehavior
    ) {
        // With SetFromRules the rules also decide which sources are enabled. With Preserve the
        // current enablement is kept and only rule behaviors are updated.
        coreSnapSettings.syncSourceSettingsUsingRulesSourceEnablingBehavior(
            rules.coreSnapRules,
            snapSourceEnablingBehavior.coreSnapSourceEnablingBehavior
        )
    }

    /**
     * Wraps an existing CoreSnapSettings rather than creating new core settings.
     */
    internal object Factory : WrappingFactory<CoreSnapSettings, SnapSettings>(::SnapSettings)
}
