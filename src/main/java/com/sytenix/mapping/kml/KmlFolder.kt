package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLFolder
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a KML folder. Folders can be part of a [KmlDocument] object or another folder.
 */
public class KmlFolder internal constructor(
    internal val coreKmlFolder: CoreKMLFolder,
    addToCache: Boolean
) : KmlContainer(coreKmlFolder) {

    /**
     * The only public constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreKmlFolder, this)
        }
    }

    /**
     * Creates a [KmlFolder] with the default empty properties.
     */
    public constructor() : this(CoreKMLFolder(), true)

    /**
     * Creates folder wrappers from core folders through the primary constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLFolder, KmlFolder>(::KmlFolder)
}
