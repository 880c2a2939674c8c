package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapSublayerSource
import com.sytenix.internal.jni.CoreSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A MapSublayerSource that is a specific sublayer in the map service.
 */
public class MapSublayerSource(
    /**
     * The core object equivalent to the [MapSublayerSource].
     *
     * Internal API to be used by classes that interact with the ArcGIS Maps SDK.
     */
    internal val coreMapSublayerSource: CoreMapSublayerSource
) : SublayerSource(coreMapSublayerSource) {

    /**
     * Creates a MapSublayerSource that is a specified sublayer of a map service.
     *
     * @param id the ID of the sublayer
     */
    public constructor(id: Long) : this(CoreMapSublayerSource(id))

    /**
     * The specific geodatabase version to use.
     */
    public var geodatabaseVersion: String
        get() = coreMapSublayerSource.geodatabaseVersion
        set(value) { coreMapSublayerSource.geodatabaseVersion = value }

    /**
     * The ID of the sublayer.
     */
    public val mapSublayerId: Long
        get() = coreMapSublayerSource.mapSublayerId

    /**
     * Used to create an [MapSublayerSource] instance that wraps a core object. This factory
     * function takes the given Core object and returns a platform native object that wraps it.
     *
     * Internal API to be used by classes that interact with the ArcGIS Maps SDK.
     */
    internal object Factory : WrappingFactory<CoreMapSublayerSource, MapSublayerSource>(
        ::MapSublayerSource
    )
}
