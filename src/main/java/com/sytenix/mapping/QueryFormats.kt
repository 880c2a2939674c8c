package com.sytenix.mapping

import com.sytenix.internal.jni.CoreQueryFormats
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The query formats supported by a feature table.
 */

public class QueryFormats
/**
 * Each flag is read from the core object on every access. Nothing is cached.
 */
internal constructor(
    internal val coreQueryFormats: CoreQueryFormats
) {
    // Wraps an existing core object through the internal constructor. supportsAmf, supportsJson
    // and supportsPbf read the core supportsAMF, supportsJSON and supportsPBF.
    internal object Factory : WrappingFactory<CoreQueryFormats, QueryFormats>(::QueryFormats)

    /**
     * Whether AMF format is supported for [ServiceFeatureTable].
     */
    public val supportsAmf: Boolean
        get() = coreQueryFormats.supportsAMF

    /**
     * Whether JSON format is supported for [ServiceFeatureTable].
     */
    public val supportsJson: Boolean
        get() = coreQueryFormats.supportsJSON

    /**
     * Whether PBF format is supported for [ServiceFeatureTable].
     */
    public val supportsPbf: Boolean
        get() = coreQueryFormats.supportsPBF
}
