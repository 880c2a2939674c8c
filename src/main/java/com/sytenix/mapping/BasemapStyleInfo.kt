package com.sytenix.mapping

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapStyleInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.portal.LoadableImage

/**
 * Contains information about an ArcGIS basemap style, such as its supported styles, worldviews and languages.
 */
public class BasemapStyleInfo internal constructor(
    internal val coreBasemapStyleInfo: CoreBasemapStyleInfo
) {

    /**
     * The language strategies supported by the ArcGIS basemap style.
     */
    public val languageStrategies: List<BasemapStyleLanguageStrategy>
        get() = coreBasemapStyleInfo.languageStrategies.convertToPublic()

    /**
     * The languages supported by the ArcGIS basemap style.
     */
    public val languages: List<BasemapStyleLanguageInfo>
        get() = coreBasemapStyleInfo.languages.convertToPublic()

    /**
     * The enum style of the basemap style in the ArcGIS portal.
     */
    public val style: BasemapStyle
        get() = BasemapStyle.Factory.convertToPublic(coreBasemapStyleInfo.style)

    /**
     * The name of the basemap style in the ArcGIS portal.
     */
    public val styleName: String
        get() = coreBasemapStyleInfo.styleName

    /**
     * Holds the thumbnail wrapper after the first non-null read, so later reads return the same
     * LoadableImage and its load state; a null result is not kept and is asked for again.
     */
    private var _thumbnail: LoadableImage? = null

    /**
     * The thumbnail of the basemap style in the ArcGIS portal.
     */
    public val thumbnail: LoadableImage?
        get() = _thumbnail ?: LoadableImage.Factory.convertToPublic(coreBasemapStyleInfo.thumbnail).also { _thumbnail = it }

    /**
     * The worldviews supported by the ArcGIS basemap style.
     */
    public val worldviews: List<Worldview>
        get() = coreBasemapStyleInfo.worldviews.convertToPublic()

    /**
     * A plain WrappingFactory: nothing here registers wrappers in a cache the way Basemap does.
     */
    internal object Factory : WrappingFactory<CoreBasemapStyleInfo, BasemapStyleInfo>(::BasemapStyleInfo)
}
