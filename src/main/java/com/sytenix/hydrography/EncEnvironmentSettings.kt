package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCLayer

/**
 * Settings for ENC data.
 */
public object EncEnvironmentSettings {

    /**
     * The core settings are fetched once, when this object is first initialized. Every property
     * below reads or writes through that one instance.
     */
    private val coreEncEnvironmentSettings = CoreENCLayer.getEnvironmentSettings()

    /**
     * The full path where SENC data is stored.
     */
    public var sencDataPath: String?
        get() = coreEncEnvironmentSettings.sencDataPath
        set(value) {
            coreEncEnvironmentSettings.sencDataPath = value
        }

    /**
     * The full path to the resource directory.
     */
    public var resourcePath: String?
        get() = coreEncEnvironmentSettings.resourcePath
        set(value) {
            coreEncEnvironmentSettings.resourcePath = value
        }

    /**
     * Settings for ENC data display.
     */
    public val displaySettings: EncDisplaySettings
        get() {
            // This is cached the same way as the sub-settings in EncDisplaySettings, so every read
            // returns the same wrapper.
            if (_displaySettings != null) {
                return _displaySettings!!
            }
            val displaySettings = EncDisplaySettings.Factory
                .convertToPublic(coreEncEnvironmentSettings.displaySettings)!!
            _displaySettings = displaySettings
            return displaySettings
        }
    private var _displaySettings: EncDisplaySettings? = null
}
