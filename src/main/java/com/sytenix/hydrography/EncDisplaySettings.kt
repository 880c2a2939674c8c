/*
 * Wraps a core display-settings object and exposes its mariner, text-group visibility and
 * viewing-group settings as public wrapper objects. Each getter converts its core sub-object
 * through that type's Factory on first read, stores the result in a private backing field, and
 * returns the stored wrapper on every later read. The Factory object hands this class's
 * constructor to WrappingFactory.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplaySettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Settings for ENC data display.
 */
public class EncDisplaySettings(coreEncDisplaySettings: CoreENCDisplaySettings) {

    /**
     * Source for all three getters; each reads its own sub-setting from this object only when its
     * cache is still null.
     */
    internal val coreEncDisplaySettings = coreEncDisplaySettings

    /**
     * The mariner's settings for ENC data display.
     */
    public val marinerSettings: EncMarinerSettings
        get() {
            if (_marinerSettings != null) {
                return _marinerSettings!!
            }
            // The !! throws NullPointerException if the conversion returns null, so this getter
            // never yields null.
            val marinerSettings =
                EncMarinerSettings.Factory.convertToPublic(coreEncDisplaySettings.marinerSettings)!!
            // Caching here means later reads skip conversion and return this same instance.
            _marinerSettings = marinerSettings
            return marinerSettings
        }
    private var _marinerSettings: EncMarinerSettings? = null

    /**
     * The text group visibility settings for ENC data display.
     */
    public val textGroupVisibilitySettings: EncTextGroupVisibilitySettings
        get() {
            if (_textGroupVisibilitySettings != null) {
                return _textGroupVisibilitySettings!!
            }
            val textGroupVisibilitySettings = EncTextGroupVisibilitySettings.Factory
                .convertToPublic(coreEncDisplaySettings.textGroupVisibilitySettings)!!
            _textGroupVisibilitySettings = textGroupVisibilitySettings
            return textGroupVisibilitySettings
        }
    private var _textGroupVisibilitySettings: EncTextGroupVisibilitySettings? = null

    /**
     * The viewing group settings for ENC data display.
     */
    public val viewingGroupSettings: EncViewingGroupSettings
        get() {
            if (_viewingGroupSettings != null) {
                return _viewingGroupSettings!!
            }
            val viewingGroupSettings = EncViewingGroupSettings.Factory
                .convertToPublic(coreEncDisplaySettings.viewingGroupSettings)!!
            _viewingGroupSettings = viewingGroupSettings
            return viewingGroupSettings
        }
    private var _viewingGroupSettings: EncViewingGroupSettings? = null

    internal object Factory :
        WrappingFactory<CoreENCDisplaySettings, EncDisplaySettings>(::EncDisplaySettings)
}
