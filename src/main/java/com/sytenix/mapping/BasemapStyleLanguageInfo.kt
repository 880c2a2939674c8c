package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleLanguageInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about a language supported by an ArcGIS basemap style.
 */
public class BasemapStyleLanguageInfo internal constructor(
    internal val coreBasemapStyleLanguageInfo: CoreBasemapStyleLanguageInfo
) {

    /**
     * The display name of the language.
     */
    public val displayName: String
        get() = coreBasemapStyleLanguageInfo.displayName

    /**
     * The language code of the language.
     */
    public val languageCode: String
        get() = coreBasemapStyleLanguageInfo.languageCode

    /**
     * Both properties read straight from the core object on every call, so a wrapper holds no
     * state of its own and any two wrappers of one core object agree.
     */
    internal object Factory : WrappingFactory<CoreBasemapStyleLanguageInfo, BasemapStyleLanguageInfo>(::BasemapStyleLanguageInfo)
}
