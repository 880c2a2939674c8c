/*
 * Base for public sublayer sources that wrap a core source; its type is read again from the core
 * object on each access, and its factory picks the concrete subclass.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSource

public sealed class SublayerSource(internal val coreSublayerSource: CoreSublayerSource) {

    /**
     * The type of this sublayer source.
     */
    internal val objectType: SublayerSourceType
        get() = SublayerSourceType.Factory.convertToPublic(coreSublayerSource.objectType)

    /**
     * @suppress
     */
     internal object Factory : SublayerSourceFactory()
}
