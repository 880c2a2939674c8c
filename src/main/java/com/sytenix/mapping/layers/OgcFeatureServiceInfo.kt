package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Every getter reads the core object on each access. featureCollectionInfos converts the core list
 * each time, and nothing is stored.
 */
public class OgcFeatureServiceInfo internal constructor(internal val coreOgcFeatureServiceInfo: CoreOGCFeatureServiceInfo) {

    /**
     * A plain WrappingFactory with no cache registration in the constructor.
     */
    internal object Factory : WrappingFactory<CoreOGCFeatureServiceInfo, OgcFeatureServiceInfo>(

        creator = { core: CoreOGCFeatureServiceInfo -> OgcFeatureServiceInfo(core) }

    );

    /** A description for the OGC Feature Service. */
    public val description: String
        get() = coreOgcFeatureServiceInfo.getDescription();

    /** A list of feature collection information for the OGC Feature Service. */
    public val featureCollectionInfos: List<OgcFeatureCollectionInfo>
        get() = coreOgcFeatureServiceInfo.getFeatureCollectionInfos().convertToPublic();

    /** A title for the OGC Feature Service. */
    public val title: String
        get() = coreOgcFeatureServiceInfo.getTitle();

}
