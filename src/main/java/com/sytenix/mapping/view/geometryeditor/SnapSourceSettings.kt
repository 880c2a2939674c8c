package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreSnapSourceSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Updatable settings for a [SnapSource].
 */
public class SnapSourceSettings internal constructor(
    internal val coreSnapSourceSettings: CoreSnapSourceSettings,
) {

    internal object Factory : WrappingFactory<CoreSnapSourceSettings, SnapSourceSettings>(::SnapSourceSettings)

    /**
     * The list of child SnapSourceSettings for this instance.
     */
    public val childSourceSettings: List<SnapSourceSettings>
        get() = coreSnapSourceSettings.childSourceSettings.convertToPublic()

    /**
     * Whether or not the [SnapSource] is enabled to  be snapped to during snap session.
     */
    public var isEnabled: Boolean
        get() = coreSnapSourceSettings.isEnabled
        set(value) {
            // Written straight through to the core settings, so no local copy can go stale.
            coreSnapSourceSettings.isEnabled = value
        }

    /**
     * Rules behavior to snap vertices, segments, or both when the source is in the snapped state.
     */
    public val ruleBehavior: SnapRuleBehavior
        get() = coreSnapSourceSettings.ruleBehavior.let { coreSnapRuleBehavior ->
            SnapRuleBehavior.Factory.convertToPublic(coreSnapRuleBehavior)
        }

    /**
     * Holds the converted source so repeated reads return the same public object.
     */
    private lateinit var _source: SnapSource

    /**
     * The [SnapSource] that these settings target.
     */
    public val source: SnapSource
        get() {
            // Converted once and cached afterwards
            if (!::_source.isInitialized) {
                // Throws NullPointerException if the core settings report no source. Throws
                // ClassCastException if the converted object is not a SnapSource.
                _source = coreSnapSourceSettings.source.convertToPublic<Any?>()!! as SnapSource
            }
            return _source
        }

}
