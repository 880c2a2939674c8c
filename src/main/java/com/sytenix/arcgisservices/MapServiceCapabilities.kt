package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreMapServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *  Describes the capabilities of an ArcGIS map service and provides access to  its properties.
 */
public class MapServiceCapabilities internal constructor(
    internal val coreMapServiceCapabilities: CoreMapServiceCapabilities
) {
    /**
     * Returns whether the service supports providing raw data.
     */
    public val supportsData: Boolean
        get() = coreMapServiceCapabilities.supportsData

    /**
     * Returns whether the service supports returning a rendered image.
     */
    public val supportsMap: Boolean
        get() = coreMapServiceCapabilities.supportsMap

    /**
     * Returns whether the service supports feature queries and feature updates.
     */
    public val supportsQuery: Boolean
        get() = coreMapServiceCapabilities.supportsQuery

    /**
     * Returns whether the service supports returning tiles.
     */
    public val supportsTilemap: Boolean
        get() = coreMapServiceCapabilities.supportsTilemap

    /**
     * Returns whether the service supports only tiled rendering of requests.
     */
    public val supportsTilesOnly: Boolean
        get() = coreMapServiceCapabilities.supportsTilesOnly

    /**
     * Wraps a core capabilities object that comes from internal code. Each flag is read from the
     * core object on every access, so nothing is captured when the wrapper is created.
     */
    internal object Factory :
        WrappingFactory<CoreMapServiceCapabilities, MapServiceCapabilities>(::MapServiceCapabilities)
}
