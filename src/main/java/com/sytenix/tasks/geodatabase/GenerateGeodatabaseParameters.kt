package com.sytenix.tasks.geodatabase

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateGeodatabaseParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Parameters used to generate a replica geodatabase from the [GeodatabaseSyncTask].
 */
public class GenerateGeodatabaseParameters internal constructor(
    internal val coreGenerateGeodatabaseParameters: CoreGenerateGeodatabaseParameters,
    addToCache: Boolean
) {
    /**
     * Creates a new instance of the generate geodatabase parameters.
     */
    public constructor() : this(CoreGenerateGeodatabaseParameters(), true)

    /**
     * The attachment sync direction applied to this replica.
     */
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.attachmentSyncDirection
        )
        set(value) {
            // Only the core value is stored. The getter converts it back to a public singleton on
            // every read.
            coreGenerateGeodatabaseParameters.attachmentSyncDirection =
                value.coreAttachmentSyncDirection
        }

    /**
     * Caches the wrapper so repeated reads return the same Geometry object. A null core extent is
     * never cached, so each read converts the core value again.
     */
    private var _extent: Geometry? = null

    /**
     * The extent of the geodata included in the replica database.
     */
    public var extent: Geometry?
        get() = _extent ?: Geometry.Factory.convertToPublic(coreGenerateGeodatabaseParameters.extent)
            .also { _extent = it }
        set(value) {
            _extent = value
            // Setting null clears the extent on both the cache and the core parameters.
            coreGenerateGeodatabaseParameters.extent = (value?.coreGeometry)
        }

    /**
     * Built from the core list on first read and then reused, so every read returns the same list
     * instance.
     */
    private lateinit var _layerOptions: MutableListImpl<GenerateLayerOption>

    /**
     * The layer options that configure the synced layers.
     */
    public val layerOptions: List<GenerateLayerOption>
        get() {
            // Only the first read converts the core list. Later reads return the cached wrapper.
            if (::_layerOptions.isInitialized) {
                return _layerOptions
            }
            _layerOptions = coreGenerateGeodatabaseParameters.layerOptions.convertToPublic()
            return _layerOptions
        }

    /**
     * Works like the extent cache: a converted value is kept, and a null one is fetched again from
     * the core parameters on the next read.
     */
    private var _outSpatialReference: SpatialReference? = null

    /**
     * The spatial reference of the replica geodatabase.
     */
    public var outSpatialReference: SpatialReference?
        get() = _outSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreGenerateGeodatabaseParameters.outSpatialReference)
                .also { _outSpatialReference = it }
        set(value) {
            _outSpatialReference = value
            coreGenerateGeodatabaseParameters.outSpatialReference = value?.coreSpatialReference
        }

    /**
     * When false, attachments are not sent to the mobile geodatabase.
     */
    public var returnAttachments: Boolean
        get() = coreGenerateGeodatabaseParameters.returnAttachments
        set(value) {
            coreGenerateGeodatabaseParameters.returnAttachments = value
        }

    /**
     * When set to true, annotation layers are included in the sync.
     * When false, annotation layers are excluded from the sync.
     */
    public var syncAnnotations: Boolean
        get() = coreGenerateGeodatabaseParameters.syncAnnotations
        set(value) {
            coreGenerateGeodatabaseParameters.syncAnnotations = value
        }

    /**
     * Whether attribute rules are included in the sync.
     */
    public var syncAttributeRules: Boolean
        get() = coreGenerateGeodatabaseParameters.syncAttributeRules
        set(value) {
            coreGenerateGeodatabaseParameters.syncAttributeRules = value
        }

    /**
     * Whether contingent values are included in the sync.
     */
    public var syncContingentValues: Boolean
        get() = coreGenerateGeodatabaseParameters.syncContingentValues
        set(value) {
            coreGenerateGeodatabaseParameters.syncContingentValues = value
        }

    /**
     * When set to true, dimension layers are included in the sync.
     * When false, dimension layers are excluded from the sync.
     */
    public var syncDimensions: Boolean
        get() = coreGenerateGeodatabaseParameters.syncDimensions
        set(value) {
            coreGenerateGeodatabaseParameters.syncDimensions = value
        }

    /**
     * The sync model applied to this replica.
     */
    public var syncModel: SyncModel
        get() = SyncModel.Factory.convertToPublic(coreGenerateGeodatabaseParameters.syncModel)
        set(value) {
            coreGenerateGeodatabaseParameters.syncModel = value.coreSyncModel
        }

    /**
     * The utility network sync mode applied to this replica.
     */
    public var utilityNetworkSyncMode: UtilityNetworkSyncMode
        get() = UtilityNetworkSyncMode.Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.utilityNetworkSyncMode
        )
        set(value) {
            coreGenerateGeodatabaseParameters.utilityNetworkSyncMode =
                value.coreUtilityNetworkSyncMode
        }

    /**
     * Clones the generate geodatabase parameters.
     *
     * @return a copy of an existing instance of the generate geodatabase parameters
     */
    public fun clone(): GenerateGeodatabaseParameters {
        // The clone wraps a new core object, and the non-null assertion throws if the conversion
        // yields null.
        return Factory.convertToPublic(coreGenerateGeodatabaseParameters.clone())!!
    }

    /**
     * The factory builds wrappers for core parameters that were not created through the public
     * constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreGenerateGeodatabaseParameters,
            GenerateGeodatabaseParameters>(::GenerateGeodatabaseParameters)

    init {
        /**
         * The public constructor always passes true, so objects created in Kotlin are registered
         * and map back to the same wrapper.
         */
        if (addToCache) {
            Factory.cache(this.coreGenerateGeodatabaseParameters, this)
        }
    }
}
