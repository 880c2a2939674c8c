package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRasterSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster sublayer source based off a dynamic map service that represents
 * a raster dataset (e.g. mosaic), or image server.
 */
public class RasterSublayerSource internal constructor(
    internal val coreRasterSublayerSource: CoreRasterSublayerSource
) : SublayerSource(coreRasterSublayerSource) {

    /**
     * Creates a new raster sublayer source with the specified workspace ID and
     * data source name.
     *
     * @param workspaceId The workspace ID.
     * @param dataSourceName The data source name.
     */
    public constructor(workspaceId: String, dataSourceName: String) : this(
        CoreRasterSublayerSource(workspaceId, dataSourceName))

    /**
     * The name of the raster sublayer's data source.
     */
    public val dataSourceName: String
        get() = coreRasterSublayerSource.dataSourceName

    /** The fields in the raster sublayer. */
    private var _fields: MutableListImpl<com.sytenix.data.Field>? = null
    /**
     * The converted list is cached per wrapper instance after the first read, so two wrappers of
     * the same core source each convert their own copy.
     */
    internal val fields: List<com.sytenix.data.Field>
        get() = _fields ?: coreRasterSublayerSource.fields.convertToPublic<Field>().also {
            _fields = it
        }

    /**
     * The workspace ID of the raster sublayer's data source.
     */
    public val workspaceId: String
        get() = coreRasterSublayerSource.workspaceId

    /**
     * Built on WrappingFactory rather than the caching factory RasterLayer uses, so no instance is
     * registered against the core source.
     */
    internal object Factory :
        WrappingFactory<CoreRasterSublayerSource, RasterSublayerSource>(
            creator = ::RasterSublayerSource
        )
}
