package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLDocument
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a KML or KMZ document resource.
 */
public class KmlDocument internal constructor(
    internal val coreKmlDocument: CoreKMLDocument,
    addToCache: Boolean
) : KmlContainer(coreKmlDocument) {

    /**
     * The public no-argument constructor always passes true, registering this wrapper for its core
     * document.
     */
    init {
        if (addToCache) {
            Factory.cache(coreKmlDocument, this)
        }
    }

    /**
     * Returns whether this KML document or any of its folders or sub-folders contain
     * untyped extended data (i.e., `ExtendedData`).
     */
    public val containsNonSchemaDataInHierarchy: Boolean
        get() = coreKmlDocument.getContainsNonSchemaDataInHierarchy()

    /**
     * Returns whether this KML document or any of its folders or sub-folders contain
     * typed extended data (i.e., `SchemaData`).
     */
    public val containsSchemaDataInHierarchy: Boolean
        get() = coreKmlDocument.getContainsSchemaDataInHierarchy()

    /**
     * List of [KML schema objects][KmlSchema] in this KmlDocument.
     */
    public val schemas: List<KmlSchema>
        get() = coreKmlDocument.getSchemas().convertToPublic()

    /**
     * Creates a KML document with the default empty properties.
     */
    public constructor() : this(CoreKMLDocument(), true)

    /**
     * Builds wrappers through the primary constructor. KmlContainer receives the same core object
     * that is cached here.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLDocument, KmlDocument>(::KmlDocument)
}
