package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.Color
import com.sytenix.LoadStatus
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.EnvelopeBuilder
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.location.IndoorPositioningDefinition
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork
import java.util.concurrent.CancellationException
import kotlin.ReplaceWith

/**
 * An ArcGISMap defines groups of layers, tables, and other content displayed in a single view.
 */
public class ArcGISMap internal constructor(internal val coreMap: CoreMap, addToCache: Boolean) :
    GeoModel(coreMap), JsonSerializable by JsonSerializableImpl(coreMap) {

    init {
        // Cache this wrapper so that the core map resolves back to it instead of to a new wrapper
        if (addToCache) {
            // The public constructors pass true, so Factory lookups of this coreMap return this
            // instance.
            Factory.cache(coreMap, this)
        }
    }

    /**
     * Constructs an [ArcGISMap] with the given [basemap].
     */
    public constructor(basemap: Basemap) : this(CoreMap(basemap.coreBasemap), true)

    /**
     * Constructs an [ArcGISMap] with the given [basemapStyle].
     */
    public constructor(basemapStyle: BasemapStyle) : this(CoreMap(basemapStyle.coreBasemapStyle), true)

    /**
     * Constructs an [ArcGISMap] from an [item].
     */
    public constructor(item: Item) :
        this(CoreMap(item.coreItem), true) {
        // The caller's item instance is kept as the map's item.
        _item = item
    }

    /**
     * Constructs an [ArcGISMap] with the given [spatialReference].
     */
    public constructor(spatialReference: SpatialReference? = null) :
        this(CoreMap(spatialReference?.coreSpatialReference), true) {
        _spatialReference = spatialReference
    }

    /**
     * Constructs an [ArcGISMap] with the given [uri].
     */
    public constructor(uri: String) : this(CoreMap(uri), true)

    /**
     * These fields cache the wrappers after the first read. When the core returns null, the field
     * stays null and the next read queries the core again.
     */
    private var _indoorPositioningDefinition: IndoorPositioningDefinition? = null
    private var _maxExtent: Envelope? = null
    private var _offlineSettings: OfflineSettings? = null

    /**
     * A [Color] to draw behind all locations on the map.
     */
    public var backgroundColor: Color?
        get() = Color.Factory.convertToPublic(coreMap.backgroundColor)
        set(backgroundColor) {
            coreMap.backgroundColor = backgroundColor?.coreColor
        }

    /**
     * The [IndoorPositioningDefinition] of this map.
     */
    public val indoorPositioningDefinition: IndoorPositioningDefinition?
        get() = _indoorPositioningDefinition
            ?: IndoorPositioningDefinition.Factory.convertToPublic(coreMap.indoorPositioningDefinition)
                .also { _indoorPositioningDefinition = it }

    /**
     * The boundaries of the extent that constrains navigation in the [MapView][com.sytenix.mapping.view.MapView].
     */
    public var maxExtent: Envelope?
        get() = _maxExtent ?: Envelope.Factory.convertToPublic(coreMap.maxExtent).also { _maxExtent = it }
        set(value) {
            // The cache is updated together with the core so the getter returns this same envelope
            // instead of wrapping the core value again.
            _maxExtent = value
            coreMap.maxExtent = value?.coreEnvelope
        }

    /**
     * The highest scale at which the map is most usable, or null if there is no maximum.
     * Higher values are more *zoomed in*. Setting null, NaN or a negative value clears it.
     */
    public var maxScale: Double?
        get() = if (!coreMap.maxScale.lte(0.0) && !coreMap.maxScale.isNaN()) coreMap.maxScale else null
        set(value) {
            // Null, NaN and negative inputs are all stored as 0.0, which the getter reads back as
            // null. For example, setting -5.0 or NaN stores 0.0, and maxScale then returns null.
            // Setting 0.0 also reads back as null, so zero cannot be kept as a real limit.
            coreMap.maxScale = if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The lowest scale at which the map is most usable, or null if there is no minimum.
     * Higher values are more *zoomed out*. Setting null, NaN or a negative value clears it.
     */
    public var minScale: Double?
        get() = if (!coreMap.minScale.lte(0.0) && !coreMap.minScale.isNaN()) coreMap.minScale else null
        set(value) {
            // Same rule as maxScale: null, NaN or a negative value is stored as 0.0, and any
            // stored value of zero or below reads back as null.
            coreMap.minScale = if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The [OfflineSettings] of this map.
     */
    public val offlineSettings: OfflineSettings?
        get() = _offlineSettings
            ?: OfflineSettings.Factory.convertToPublic(coreMap.offlineSettings).also { _offlineSettings = it }

    /**
     * The reference scale of a map. The reference scale defines where symbols are their true size.
     */
    public var referenceScale: Double
        get() = coreMap.referenceScale
        set(referenceScale) {
            coreMap.referenceScale = referenceScale
        }

    /** Provides the origin of the map data source. */
    internal val sourceType: MapSourceType
        get() = MapSourceType.Factory.convertToPublic(coreMap.sourceType)

    /**
     * The resource location of the map item properties.
     */
    public val uri: String? get() = coreMap.uri

    /**
     * All utility networks in the map.
     */
    public val utilityNetworks: List<UtilityNetwork> by lazy(LazyThreadSafetyMode.NONE) {
        // The list is built once, on first access, without synchronization. Later changes to the
        // core map's utility networks are not reflected in it.
        coreMap.utilityNetworks.convertToPublic()
    }

    /**
     * Checks whether the map can be saved without the forceSaveToSupportedVersion parameter, which may
     * cause data loss.
     */
    internal fun canSaveWithoutForce(): Boolean = coreMap.canSaveWithoutForce()

    /**
     * Gets a list of named trace configurations from the given [utilityNetwork].
     *
     * @param utilityNetwork the utility network from which to obtain the named trace configurations
     * @return a [Result] containing a list of the named trace configurations of the given utility network
     */
    public suspend fun getNamedTraceConfigurationsFromUtilityNetwork(utilityNetwork: UtilityNetwork):
        Result<List<UtilityNamedTraceConfiguration>> {
        // Everything thrown while starting or awaiting the core task ends up in this Result,
        // including a null task from the conversion.
        val result: Result<List<UtilityNamedTraceConfiguration>> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreMap.getNamedTraceConfigurationsFromUtilityNetworkAsync(utilityNetwork.coreUtilityNetwork)
            )!!.await { coreElement -> coreElement.valueAsArray.convertToPublic() }
        }
        // cancellation is rethrown instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // runCatching also catches coroutine cancellation. Rethrowing it here lets the calling
        // coroutine stop instead of receiving cancellation as an ordinary failed Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a clone of this ArcGISMap.
     */
    override fun clone(): ArcGISMap = Factory.convertToPublic(coreMap.clone() as CoreMap)!!

    /**
     * Returns the union of the extents of this map's tables, projected to WGS 84.
     */
    private val extent: Envelope
        get() {
            val envelopeBuilder = EnvelopeBuilder(SpatialReference.wgs84())
            // Tables without an extent, and extents that projectOrNull cannot project to WGS 84,
            // are dropped. If no table is left, the builder stays empty.
            val filterDataExtents = tables.mapNotNull {
                // project each table's extent to WGS 84
                it.extent?.let { extent ->
                    GeometryEngine.projectOrNull(extent, SpatialReference.wgs84()) as Envelope?
                }
            }

            // Each union grows the builder to cover that extent. An empty list leaves the builder
            // empty, so the returned envelope is empty.
            filterDataExtents.forEach { envelopeBuilder.union(it) }
            return envelopeBuilder.toGeometry()
        }

    /**
     * Sets the [item]'s extent to this map's extent after normalizing it across the central meridian.
     * An empty extent is not set.
     */
    private fun setItemExtentToMaxExtent(item: Item) {
        // Normalizing across the central meridian keeps an extent that crosses the antimeridian
        // within the valid longitude range before it is stored on the item.
        val normalizedExtent =
            GeometryEngine.normalizeCentralMeridian(extent) as Envelope
        // An empty extent means no table supplied one, so the item keeps whatever extent it
        // already had.
        if (!normalizedExtent.isEmpty) {
            item.extent = normalizedExtent
        }
    }

    /**
     * Adds or removes the utility network type keyword to or from the portal item
     *
     * @param portalItem the portal item to update keywords for
     */
    private fun updateKeywordsForUtilityNetworks(portalItem: PortalItem) {
        // if the map contains any utility network, and the portal item does not contain the keyword, add it
        if (utilityNetworks.isNotEmpty() && !portalItem.typeKeywords.contains("UtilityNetwork")) {
            // The else-if makes at most one change per call. The keyword is added only when a
            // utility network exists and the keyword is absent, which avoids duplicates.
            portalItem.typeKeywords.add("UtilityNetwork")
        } else if (utilityNetworks.isEmpty() && portalItem.typeKeywords.contains("UtilityNetwork")) {
            // Removing the keyword when no utility network remains keeps the item's keywords
            // matching the map's current content.
            portalItem.typeKeywords.remove("UtilityNetwork")
        }
    }

    /**
     * Saves the current snapshot of the map into its associated portal item and updates the
     * portal item's properties.
     *
     * @param forceSaveToSupportedVersion set to true to save the map even if it contains data that cannot be
     * saved, which removes that data. Otherwise saving such a map fails.
     *
     * @return a [Result] indicating the [Unit.INSTANCE] if no error has occurred or the [Throwable] describing an error
     * that has occurred during the operation
     */
    public suspend fun save(forceSaveToSupportedVersion: Boolean): Result<Unit> =
        ArcGISEnvironment.license.runIfEditingAllowed {
            // the portal item cannot be null
            check(item != null) {
                "This ArcGISMap.item property must not be null."
            }

            // the portal item needs to be an instance of PortalItem otherwise we'll bail out
            check(item is PortalItem) {
                "This ArcGISMap.item property must be of type PortalITem."
            }

            // load the map if not loaded already
            if (loadStatus.value != LoadStatus.Loaded) {
                // getOrThrow turns a failed load into a thrown error, so the save stops here
                // before the force check or any change to the item.
                load().getOrThrow()
            }

            // This throws IllegalArgumentException when saving would drop data and the caller did
            // not pass force. Passing true skips the check.
            require (forceSaveToSupportedVersion || canSaveWithoutForce()) {
                "Map contains data that cannot be saved. To save this map, which will remove this data, pass true for forceSaveToSupportedVersion."
            }

            // update the item metadata from the map
            val portalItem = (item as PortalItem?)
                ?: throw IllegalStateException("This ArcGISMap.item property must not be null.")

            // add UtilityNetwork type keyword for a utility network webmap
            updateKeywordsForUtilityNetworks(portalItem)

            // update the portal item's extent from the map
            setItemExtentToMaxExtent(portalItem)

            // commits the changes to the portal item
            portalItem.updateItemProperties().getOrThrow()
        }

    /**
     * Saves the current snapshot of the map into a new web map portal item and sets it as the map's item.
     *
     * @param portal The [Portal] in which to save this map. It must not be loaded anonymously.
     * @param folder The [PortalFolder] in which to save this map.
     * @param title the title of the map
     * @param description a description of the map
     * @param tags the tags to apply to the portal item
     * @param thumbnail the thumbnail of the portal item
     * @param forceSaveToSupportedVersion set to true to save the map even if it contains data that cannot be
     * saved, which removes that data. Otherwise saving such a map fails.
     * @return a [Result] indicating [Unit.INSTANCE] if no error has occurred or the [Throwable] describing the error
     * that occurred during the operation
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder?,
        title: String,
        description: String,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable?,
        forceSaveToSupportedVersion: Boolean
    ): Result<Unit> =
        ArcGISEnvironment.license.runIfEditingAllowed {
            // load the map if not loaded already
            if (loadStatus.value != LoadStatus.Loaded) {
                // A failed load stops saveAs here, before the portal is touched or a new item is
                // created.
                load().getOrThrow()
            }

            // The check runs before the portal is loaded, so a map that cannot be saved fails
            // without a portal request.
            require (forceSaveToSupportedVersion || canSaveWithoutForce()) {
                "Map contains data that cannot be saved. To save this map, which will remove this data, pass true for forceSaveToSupportedVersion."
            }

            // the portal must be loaded
            if (portal.loadStatus.value != LoadStatus.Loaded) {
                // The portal is loaded first because portal.user is read right after. A portal
                // loaded anonymously has no user.
                portal.load().getOrThrow()
            }

            // map cannot be saved to a portal loaded anonymously
            check(portal.user != null) {
                "Map cannot be saved to a portal that is loaded anonymously"
            }

            // create a new portal item
            val portalItem = PortalItem(
                portal = portal,
                type = PortalItemType.WebMap
            ).apply {
                // set the item metadata
                this.title = title
                this.description = description
                // The caller's tags are appended to the new item's tag list.
                this.tags.addAll(tags)
                setThumbnail(thumbnail)
                // A null folder leaves folderId null.
                this.folderId = folder?.folderId
            }

            // set its thumbnail
            portalItem.setThumbnail(thumbnail)

            // set the item extent to map max extent
            setItemExtentToMaxExtent(portalItem)

            // add UtilityNetwork type keyword for a utility network webmap
            updateKeywordsForUtilityNetworks(portalItem)

            // add a new portal item to the user's content
            val parameters = PortalItemContentParameters.json(toJson())
            // check does not narrow portal.user to non-null, so the user is read again here and
            // the elvis supplies a non-null value.
            val user = portal.user
                ?: throw IllegalStateException("Map cannot be saved to a portal that is loaded anonymously")
            val result = user.addPortalItem(portalItem, parameters, folder)
            // and set the item on the map
            item = portalItem
            result.getOrThrow()
        }

    /**
     * The unknown JSON properties of the map.
     */
    @Deprecated(
        message = "since 200.8.0. Use GeoModel.unusedJson or JsonSerializable.toJson() to get all the object's unused JSON data.",
        replaceWith = ReplaceWith("GeoModel.unusedJson or JsonSerializable.toJson()")
    )
    /**
     * This is a one-time snapshot built on first access without synchronization. Later JSON
     * changes do not appear in it.
     */
    public val unknownJson: Map<String, Any?> by lazy(LazyThreadSafetyMode.NONE) {
        coreMap.unknownJSON.convertToPublic(JsonNullElementConverter())
    }

    /**
     * The unsupported JSON properties of the map.
     *
     * @see canSaveWithoutForce
     */
    @Deprecated(
        message = "since 200.8.0. Use GeoModel.unusedJson or JsonSerializable.toJson() to get all the object's unused JSON data.",
        replaceWith = ReplaceWith("GeoModel.unusedJson or JsonSerializable.toJson()")
    )
    /**
     * This is also a one-time, unsynchronized snapshot taken on first access.
     */
    public val unsupportedJson: Map<String, Any?> by lazy(LazyThreadSafetyMode.NONE) {
        coreMap.unsupportedJSON.convertToPublic(JsonNullElementConverter())
    }

    /**
     * fromJsonOrNull turns any failure while parsing or wrapping, not only invalid JSON, into
     * null.
     */
    public companion object {

        /**
         * Reconstructs an [ArcGISMap] from a JSON string or null if the JSON string does not represent a valid
         * ArcGISMap.
         */
        public fun fromJsonOrNull(json: String): ArcGISMap? =
            runCatching { Factory.convertToPublic(CoreMap.fromJSON(json)) }.getOrNull()
    }

    /**
     * Wraps core maps in cached [ArcGISMap] instances.
     */
    internal object Factory : WrapperCachingFactory<CoreMap, ArcGISMap>(::ArcGISMap)
}
