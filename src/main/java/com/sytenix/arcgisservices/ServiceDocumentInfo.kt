package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceDocumentInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains document information items. These items may appear as ServiceItem properties and as values nested inside
 * a documentInfo object.
 *
 * @param coreServiceDocumentInfo [CoreServiceDocumentInfo]
 */
class ServiceDocumentInfo internal constructor(
    internal val coreServiceDocumentInfo: CoreServiceDocumentInfo
) {
    /**
     * Specifies the type of antialiasing to use for symbology.
     *
     * @see [AntialiasingMode]
     */
    val antialiasingMode: AntialiasingMode
        get() = AntialiasingMode.Factory.convertToPublic(coreServiceDocumentInfo.antialiasingMode)

    /**
     * Document author
     */
    val author: String
        get() = coreServiceDocumentInfo.author

    /**
     * Document category
     */
    val category: String
        get() = coreServiceDocumentInfo.category

    /**
     * Document comments
     */
    val comments: String
        get() = coreServiceDocumentInfo.comments

    /**
     * Returns terms used to search for a service.
     */
    val keywords: List<String>
        get() = coreServiceDocumentInfo.keywords.convertToPublic()

    /**
     * Document subject
     */
    val subject: String
        get() = coreServiceDocumentInfo.subject

    /**
     * Specifies the antialiasing mode for text symbology.
     *
     * @see [TextAntialiasingMode]
     */
    val textAntialiasingMode: TextAntialiasingMode
        get() = TextAntialiasingMode.Factory.convertToPublic(coreServiceDocumentInfo.textAntialiasingMode)

    /**
     * Document title.
     */
    val title: String
        get() = coreServiceDocumentInfo.title

    /**
     * Public factory that wraps an existing CoreServiceDocumentInfo. Properties read that object
     * on every access and cache nothing. Each read of keywords builds a public List from the core
     * collection, and each read of either antialiasing property converts the core value again.
     */
    internal companion object Factory : WrappingFactory<CoreServiceDocumentInfo, ServiceDocumentInfo>(
        ::ServiceDocumentInfo
    )
}
