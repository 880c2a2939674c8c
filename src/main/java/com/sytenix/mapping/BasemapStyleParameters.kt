package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class holds the parameters passed to the basemap styles service when deriving a basemap style. After creating an
 * instance of this class, set property values to customize.
 */
public class BasemapStyleParameters internal constructor(
    internal val coreBasemapStyleParameters: CoreBasemapStyleParameters
) {
    /**
     * Creates a new set of basemap style parameters.
     */
    public constructor() : this(CoreBasemapStyleParameters())

    /**
     * The last language strategy that was set; only returned when it is a [BasemapStyleLanguageStrategy.Specific].
     */
    private var _languageStrategy: BasemapStyleLanguageStrategy? = null

    /**
     * Indicates the custom language option, as the language tag of a specific [java.util.Locale].
     */
    internal var specificLanguage: String
        get() = coreBasemapStyleParameters.specificLanguage
        set(value) { coreBasemapStyleParameters.specificLanguage = value }

    /**
     * Indicates the desired worldview of the symbology for the basemap style. The worldview will affect the style and
     * label representations of features with disputed rights, as well as the basemap style's state lines.
     */
    public var worldview: Worldview?
        get() {
            // create a new Worldview instance from core based on the core type using the Factory.
            if (_worldview == null) {
                // The converted value is cached. While it is null, each read asks core again.
                _worldview = Worldview.Factory.convertToPublic(coreBasemapStyleParameters.worldview)
            }
            return _worldview
        }
        set(value) {
            // Caching the given instance makes the getter return that same object rather than a
            // new wrapper.
            _worldview = value
            coreBasemapStyleParameters.worldview = value?.coreWorldview
        }

    /**
     * The cached public type for the [worldview].
     */
    private var _worldview: Worldview? = null

    /**
     * Indicates the desired language of the labels in the basemap style. These labels can be transliterated
     * by specifying a specific language. Alternatively, the basemap style can be derived such that the labels
     * are in the native language of the labels, the local script, or a global script.
     */
    public var languageStrategy: BasemapStyleLanguageStrategy
        get() {
            // Core cannot hold a Specific strategy, so the last Specific set is kept here. Any
            // other strategy is read from core each time.
            val strategy = _languageStrategy
            return if (strategy is BasemapStyleLanguageStrategy.Specific) {
                strategy
            } else {
                BasemapStyleLanguageStrategy.Factory.convertToPublic(coreBasemapStyleParameters.languageStrategy)
            }
        }
        set(value) {
            _languageStrategy = value
            // For Specific, only the language tag goes to core. The core strategy keeps its
            // previous value, and this getter still returns the Specific.
            if (value is BasemapStyleLanguageStrategy.Specific) {
                // a specific language is passed to core as a language tag
                specificLanguage = value.locale.toLanguageTag()
            } else {
                // Overwrites any tag left by an earlier Specific before the core strategy changes.
                specificLanguage = ""
                coreBasemapStyleParameters.languageStrategy = value.coreBasemapStyleLanguageStrategy
            }
        }

    internal object Factory :
        WrappingFactory<CoreBasemapStyleParameters, BasemapStyleParameters>(::BasemapStyleParameters)
}
