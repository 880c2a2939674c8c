package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleLanguageStrategy
import java.util.Locale

/**
 * The language strategy defines how the language attribute will be set on the basemap style when requesting data from
 * the service. Additionally, there is an option to set a specific language.
 */
public sealed class BasemapStyleLanguageStrategy(
    internal val coreBasemapStyleLanguageStrategy: CoreBasemapStyleLanguageStrategy
) {
    /**
     * Represents the default option. The ArcGIS services determine the language for each basemap style.
     */
    public object Default : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.DEFAULT)

    /**
     * Represents the global language option. The ArcGIS backend returns labels in the native language of the scripts,
     * without aims to harmonize or transliterate them.
     */
    public object Global : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.GLOBAL)

    /**
     * Represents the local language option. The ArcGIS backend returns labels in the local native language of the
     * scripts of the labels.
     */
    public object Local : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.LOCAL)

    /**
     * Represents the application locale language option.
     */
    public data object ApplicationLocale : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.APPLICATIONLOCALE)

    /**
     * Represents the specific language option. The ArcGIS backend tries to transliterate labels into the
     * specified language.
     *
     * @property locale the [Locale] object containing language and dialect information
     */
    public data class Specific(public val locale: Locale) : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.DEFAULT)

    internal object Factory {

        /**
         * Core has no value for a specific language, so this never returns Specific. A Specific
         * set elsewhere reads back as Default here, because its core value is DEFAULT.
         */
        fun convertToPublic(coreBasemapStyleLanguageStrategy: CoreBasemapStyleLanguageStrategy): BasemapStyleLanguageStrategy {
            // With no else branch, this must cover every core value, so a new core value needs its
            // own branch.
            return when (coreBasemapStyleLanguageStrategy) {
                CoreBasemapStyleLanguageStrategy.DEFAULT -> Default
                CoreBasemapStyleLanguageStrategy.GLOBAL -> Global
                CoreBasemapStyleLanguageStrategy.LOCAL -> Local
                CoreBasemapStyleLanguageStrategy.APPLICATIONLOCALE -> ApplicationLocale
            }
        }
    }
}
