package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreOGCFeatureCollectionInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Wraps a core collection info. When addToCache is true, the init block registers this wrapper
 * with Factory for that core object.
 */
public class OgcFeatureCollectionInfo internal constructor(

    internal val coreOgcFeatureCollectionInfo: CoreOGCFeatureCollectionInfo,
    addToCache: Boolean

) {

    init {

        if (addToCache) {

            // The wrapper is registered before any property is read. This happens only when the
            // caller asks for it. The factory builder passes its own flag through.
            Factory.cache(coreOgcFeatureCollectionInfo, this)

        }

    }

    /**
     * Builds wrappers for core objects and forwards addToCache to the constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreOGCFeatureCollectionInfo, OgcFeatureCollectionInfo>(

        creator = { core, addToCache ->

            OgcFeatureCollectionInfo(core, addToCache)

        }

    );

    /** A unique ID for the feature collection. */
    public val collectionId: String
        get() = coreOgcFeatureCollectionInfo.getCollectionId();

    /** A description for the feature collection. */
    public val description: String
        get() = coreOgcFeatureCollectionInfo.getDescription();

    /** The geographic extent of the feature collection, cached after the first access. */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreOgcFeatureCollectionInfo.getExtent())!!.also {

            // The first read converts the core extent and stores it. Later reads return that same
            // Envelope without asking the core again.
            _extent = it;

        }

    /**
     * Null until extent is first read.
     */
    private var _extent: Envelope? = null;

    /** A title for the feature collection. */
    public val title: String
        get() = coreOgcFeatureCollectionInfo.getTitle();

}
