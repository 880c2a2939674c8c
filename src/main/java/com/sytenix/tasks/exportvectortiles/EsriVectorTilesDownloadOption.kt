/*
 * Maps two public download choices to core enum values and back: each singleton object holds its
 * core value, and Factory turns a core value into the matching object, throwing
 * IllegalArgumentException for any other value.
 */
package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreEsriVectorTilesDownloadOption

public sealed class EsriVectorTilesDownloadOption private constructor(internal val coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption) {
    public object UseReducedFontsService : EsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE)
    public object UseOriginalService : EsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE)

    internal object Factory {
        fun convertToPublic(coreEsriVectorTilesDownloadOption: CoreEsriVectorTilesDownloadOption): EsriVectorTilesDownloadOption {
            // Returns the existing singleton rather than a new object, so results compare equal by
            // identity, e.g. USEORIGINALSERVICE yields UseOriginalService.
            return when (coreEsriVectorTilesDownloadOption) {
                CoreEsriVectorTilesDownloadOption.USEREDUCEDFONTSSERVICE -> UseReducedFontsService
                CoreEsriVectorTilesDownloadOption.USEORIGINALSERVICE -> UseOriginalService
                else -> throw IllegalArgumentException("Could not convert internal CoreEsriVectorTilesDownloadOption enum value to public type.")
            }
        }
    }
}
