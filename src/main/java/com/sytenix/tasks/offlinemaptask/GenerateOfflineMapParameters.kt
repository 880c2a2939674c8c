package com.sytenix.tasks.offlinemaptask

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.exportvectortiles.EsriVectorTilesDownloadOption
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection

/**
 * The information needed to generate an offline map.
 */
public class GenerateOfflineMapParameters internal constructor(internal val coreGenerateOfflineMapParameters: CoreGenerateOfflineMapParameters) {

    /**
     * Every value starts from the core defaults. No wrapper is cached, so areaOfInterest and
     * itemInfo are converted from the core on their first read.
     */
    public constructor() : this(CoreGenerateOfflineMapParameters())

    /**
     * Creates a parameter for generating an offline map.
     *
     * @param areaOfInterest The area of the map to take offline.
     * @param minScale The minimum scale. Null, NaN or negative values are stored as 0.
     * @param maxScale The maximum scale. Null, NaN or negative values are stored as 0.
     */
    public constructor(areaOfInterest: Geometry, minScale: Double? = null, maxScale: Double? = null) : this(
        CoreGenerateOfflineMapParameters(
            areaOfInterest.coreGeometry,
            if (minScale != null && !minScale.isNaN() && !(minScale < 0.0)) minScale else 0.0,
            if (maxScale != null && !maxScale.isNaN() && !(maxScale < 0.0)) maxScale else 0.0
        )
    ) {
        // The caller's geometry is cached so areaOfInterest returns this same instance instead of
        // converting the core's copy on first read.
        this._areaOfInterest = areaOfInterest
    }


    /**
     * Factory for creating instances of type [GenerateOfflineMapParameters].
     */
    internal object Factory : WrappingFactory<
            CoreGenerateOfflineMapParameters,
            GenerateOfflineMapParameters>(
        ::GenerateOfflineMapParameters
    )

    /**
     * Null means nothing is cached yet. Setting itemInfo to null also leaves this null, so the
     * next read converts from the core again instead of returning a cached value.
     */
    private var _itemInfo: OfflineMapItemInfo? = null

    /**
     * Item info to set on the generated offline map.
     */
    public var itemInfo: OfflineMapItemInfo?
        get() = _itemInfo ?: OfflineMapItemInfo.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.itemInfo
        ).also { _itemInfo = it }
        set(value) {
            // The cache and the core are updated together so the getter and the core parameters
            // never disagree about the item info.
            _itemInfo = value
            coreGenerateOfflineMapParameters.itemInfo = value?.coreOfflineMapItemInfo
        }

    /**
     * This follows the same caching rule as _itemInfo: while it is null, the getter goes back to
     * the core and caches the result.
     */
    private var _areaOfInterest: Geometry? = null

    /**
     * The geometry used to define the area of the map to take offline.
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest
            ?: Geometry.Factory.convertToPublic(coreGenerateOfflineMapParameters.areaOfInterest).also {
                // The converted wrapper is kept so that repeated reads return one object until the
                // setter replaces it.
                _areaOfInterest = it
            }
        set(value) {
            // The cache is updated before the core so that both hold the same geometry, or both
            // hold null.
            _areaOfInterest = value
            coreGenerateOfflineMapParameters.areaOfInterest = value?.coreGeometry
        }

    /**
     * Indicates whether basemap layers will be included in the offline map.
     */
    public var includeBasemap: Boolean
        get() = coreGenerateOfflineMapParameters.includeBasemap
        set(value) { coreGenerateOfflineMapParameters.includeBasemap = value }

    /**
     * Determines how to work with online-only services.
     */
    public var onlineOnlyServicesOption: OnlineOnlyServicesOption
        get() = OnlineOnlyServicesOption.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.onlineOnlyServicesOption
        )
        set(value) { coreGenerateOfflineMapParameters.onlineOnlyServicesOption = value.coreOnlineOnlyServicesOption
        }

    /**
     * Determines which rows are included in destination tables.
     */
    public var destinationTableRowFilter: DestinationTableRowFilter
        get() = DestinationTableRowFilter.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.destinationTableRowFilter
        )
        set(value) { coreGenerateOfflineMapParameters.destinationTableRowFilter = value.coreDestinationTableRowFilter
        }

    /**
     * The minimum scale. Non-positive or NaN values are reported as null.
     */
    public var minScale: Double?
        get() = coreGenerateOfflineMapParameters.minScale.let { if (!it.lte(0.0) && !it.isNaN()) it else null }
        set(value) {
            // Null, NaN and negative inputs are all stored as 0.0, and the getter's lte(0.0) check
            // then reports 0.0 as null. For example, setting -5.0 or 0.0 reads back null, while
            // setting 25000.0 reads back 25000.0. The constructor applies the same rule to its
            // scale arguments.
            coreGenerateOfflineMapParameters.minScale =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The maximum scale. Non-positive or NaN values are reported as null.
     */
    public var maxScale: Double?
        get() = coreGenerateOfflineMapParameters.maxScale.let { if (!it.lte(0.0) && !it.isNaN()) it else null }
        set(value) {
            // This uses the same rule as minScale: anything null, NaN or negative is written as
            // 0.0 and read back as null.
            coreGenerateOfflineMapParameters.maxScale =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * Indicates whether definition expression filtering is enabled.
     */
    public var isDefinitionExpressionFilterEnabled: Boolean
        get() = coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled
        set(value) { coreGenerateOfflineMapParameters.isDefinitionExpressionFilterEnabled = value
        }

    /**
     * String path to the directory where the reference basemap is located.
     */
    public var referenceBasemapDirectory: String?
        get() = coreGenerateOfflineMapParameters.referenceBasemapDirectory
        set(value) { coreGenerateOfflineMapParameters.referenceBasemapDirectory = value }

    /**
     * String filename of the reference basemap.
     */
    public var referenceBasemapFilename: String
        get() = coreGenerateOfflineMapParameters.referenceBasemapFilename
        set(value) {
            coreGenerateOfflineMapParameters.referenceBasemapFilename = value
        }

    /**
     * Flag for returning only the schema for editable layers and tables.
     */
    public var returnSchemaOnlyForEditableLayers: Boolean
        get() = coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers
        set(value) {
            coreGenerateOfflineMapParameters.returnSchemaOnlyForEditableLayers = value
        }

    /**
     * Indicates how Esri vector tiles will be downloaded for the offline map.
     */
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() = EsriVectorTilesDownloadOption.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption
        )
        set(value) {
            // Only the core value is written here. Option properties like this one keep no cached
            // wrapper, so each read converts the core value again.
            coreGenerateOfflineMapParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption
        }

    /**
     * The level of attachment support for layers that support synchronization.
     */
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.attachmentSyncDirection
        )
        set(value) {
            coreGenerateOfflineMapParameters.attachmentSyncDirection = value.coreAttachmentSyncDirection
        }

    /**
     * Indicates how feature layer attachments will be returned.
     */
    public var returnLayerAttachmentOption: ReturnLayerAttachmentOption
        get() = ReturnLayerAttachmentOption.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.returnLayerAttachmentOption
        )
        set(value) {
            coreGenerateOfflineMapParameters.returnLayerAttachmentOption = value.coreReturnLayerAttachmentOption
        }

    /**
     * Indicates whether the job continues when errors occur.
     */
    public var continueOnErrors: Boolean
        get() = coreGenerateOfflineMapParameters.continueOnErrors
        set(value) {
            coreGenerateOfflineMapParameters.continueOnErrors = value
        }

    /**
     * Indicates how to synchronize editable feature layers.
     */
    public var updateMode: GenerateOfflineMapUpdateMode
        get() = GenerateOfflineMapUpdateMode.Factory.convertToPublic(
            coreGenerateOfflineMapParameters.updateMode
        )
        set(value) {
            coreGenerateOfflineMapParameters.updateMode = value.coreGenerateOfflineMapUpdateMode
        }
}
