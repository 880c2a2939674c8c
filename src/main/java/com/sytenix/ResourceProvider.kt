package com.sytenix

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGetResourceStringCallbackListener
import com.sytenix.internal.jni.CoreResourceProvider
import java.util.Locale

/**
 * Resource provider for API resources.
 */
internal object ResourceProvider {
    /**
     * The callback is registered in init, so it is set only once this object is first accessed.
     */
    val coreResourceProvider = CoreResourceProvider()

    private val coreGetResourceStringCallbackListener =
        CoreGetResourceStringCallbackListener { language, nameKey, arguments, outResult ->
            var element: CoreElement? = null
            // Every Throwable is caught, including a null language or mismatched format arguments,
            // so the native caller then gets no value.
            try {
                // A null or empty key, or a null outResult, leaves the result unset.
                if (!nameKey.isNullOrEmpty() && outResult != null) {
                    // Keys are prefixed, so "route" looks up the string resource
                    // "com_sytenix_route".
                    element = CoreElement.fromString(
                        getStringResourceByName(
                            "com_sytenix_$nameKey", language!!, *arguments.convertToPublic<Any>().toTypedArray()
                        )
                    )
                    outResult.setValue(element)
                }
            } catch (e: Throwable) {
                // Errors are not propagated back to the native caller.
            } finally {
                // All three wrappers are disposed in finally, on success, failure and skipped
                // lookup alike.
                arguments?.dispose()
                outResult?.dispose()
                element?.dispose()
            }
        }

    /**
     * A map of supported languages and their language tags in ISO 639 alpha-2 format.
     */
    private val supportedLanguages: Map<String, Locale> =
        mapOf(
            "en" to Locale("en"), // English
            "ar" to Locale("ar"), // Arabic
            "bg" to Locale("bg"), // Bulgarian
            "bs" to Locale("bs"), // Bosnian
            "ca" to Locale("ca"), // Catalan
            "cs" to Locale("cs"), // Czech
            "da" to Locale("da"), // Danish
            "de" to Locale("de"), // German
            "el" to Locale("el"), // Greek
            "es" to Locale("es"), // Spanish
            "et" to Locale("et"), // Estonian
            "fi" to Locale("fi"), // Finnish
            "fr" to Locale("fr"), // French
            "he" to Locale("he"), // Hebrew
            "hu" to Locale("hu"), // Hungarian
            "iw" to Locale("iw"), // Hebrew
            "hr" to Locale("hr"), // Croatian
            "id" to Locale("id"), // Indonesian
            "in" to Locale("in"), // Indonesian
            "it" to Locale("it"), // Italian
            "ja" to Locale("ja"), // Japanese
            "ko" to Locale("ko"), // Korean
            "lt" to Locale("lt"), // Lithuanian
            "lv" to Locale("lv"), // Latvian
            "nl" to Locale("nl"), // Dutch
            "no" to Locale("no"), // Norwegian
            "pl" to Locale("pl"), // Polish
            "pt-BR" to Locale("pt", "BR"), // Portuguese, Brazil
            "pt-PT" to Locale("pt", "PT"), // Portuguese, Portugal
            "ro" to Locale("ro"), // Romanian
            "ru" to Locale("ru"), // Russian
            "sl" to Locale("sl"), // Slovenian
            "sr" to Locale("sr"), // Serbian
            "sv" to Locale("sv"), // Swedish
            "th" to Locale("th"), // Thai
            "tr" to Locale("tr"), // Turkish
            "uk" to Locale("uk"), // Ukrainian
            "vi" to Locale("vi"), // Vietnamese
            "zh" to Locale("zh"), // Chinese
            "zh-CN" to Locale("zh", "CN"), // Simplified Chinese
            "zh-HK" to Locale("zh", "HK"), // Traditional Chinese, Hong Kong S.A.R.
            "zh-TW" to Locale("zh", "TW") // Traditional Chinese, Taiwan
        )

    /**
     * Registers `coreGetResourceStringCallbackListener` with the [coreResourceProvider],
     * which returns the resource for a given name and provided arguments.
     */
    init {
        // Property initializers run first, so the listener and the language map exist before
        // registration.
        coreResourceProvider.setGetResourceStringCallback(coreGetResourceStringCallbackListener)
    }

    /**
     * Returns the resource with the specified [resourceName] (e.g. "my_resource") as a string
     * using the resources string formatting and resources translation, as well as
     * string formatting. If the resource is not found then an empty string is returned.
     */
    private fun getStringResourceByName(
        resourceName: String,
        language: String,
        vararg formatArguments: Any,
    ): String {
        // get the context of the application, or return an empty string if it is not available
        val context = ArcGISEnvironment.applicationContext ?: return ""

        // Get the resources from the context.
        val resources = context.resources

        // Create a configuration with the desired language.
        val configuration = Configuration(resources.configuration)
        // A copy of the configuration is changed, so the app's own configuration and locale stay
        // as they are. Tags are matched exactly against supportedLanguages: "pt" alone is absent
        // and falls back to the default locale, while "he" and "iw" both give Hebrew.
        configuration.setLocale(getLocale(language))

        // Get the resources with the desired language.
        val desiredResources = context.createConfigurationContext(configuration).resources

        // get the packageName of the context and the resource id of `resourceName` from the context
        val resourceId =
            desiredResources.getIdentifier(resourceName, "string", context.packageName)

        // Return the formatted resource if a valid id was found for `resourceName`
        if (resourceId != 0) {
            // getIdentifier returns 0 when no such resource exists. Resources.getString formats
            // the arguments with the locale of desiredResources.
            return desiredResources.getString(resourceId, *formatArguments)
        }
        // Return an empty string if a resource is not found for the name.
        return ""
    }

    /**
     * Returns the locale for the given language tag. If the language tag is not supported
     * then the default locale is returned.
     */
    private fun getLocale(language: String): Locale {
        // Get the locale for the language tag or the default locale if the language tag is not
        // supported.
        return supportedLanguages[language] ?: Locale.getDefault()
    }
}
