package com.sytenix.data

import android.graphics.drawable.BitmapDrawable

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollection
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.Item
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType

/**
 * A collection of FeatureCollectionTable objects.
 */
public class FeatureCollection(internal val coreFeatureCollection: CoreFeatureCollection) : JsonSerializable by
JsonSerializableImpl(coreFeatureCollection), Loadable by LoadableImplWithCore(coreFeatureCollection) {

    public constructor() : this(CoreFeatureCollection())

    /**
     * Alternative constructor to pass additional properties like [item]
     */
    public constructor(item: Item): this(CoreFeatureCollection(item.coreItem)) {
        // Kept so the getter returns this same wrapper instead of building a new one from the core
        // item.
        _item = item
    }

    /**
     * Creates a FeatureCollection from a list of FeatureCollectionTable objects.
     */
    public constructor(featureCollectionTables: Iterable<FeatureCollectionTable>) : this(
        CoreFeatureCollection(featureCollectionTables.createCoreVector(CoreElementType.FEATURECOLLECTIONTABLE))
    )

    /**
     * Contains the Item for this featureCollection, which can be a [PortalItem].
     */
    public var item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreFeatureCollection.item).apply {
            // Caches the wrapper so later reads return the same object. A null result is not
            // cached, so the core item is queried again on the next read.
            _item = this
        }
        set(value) {
            _item = value
            // Keeps the core item in step with the cached wrapper, and null clears both.
            coreFeatureCollection.item = value?.coreItem
        }

    /**
     * The list of FeatureCollectionTable objects.
     */
    public val tables: List<FeatureCollectionTable> get() = _tables ?: coreFeatureCollection.tables.convertToPublic<FeatureCollectionTable>().apply {
        // Built on first read, after which every read returns the same list.
        _tables = this
    }

    /**
     * JSON data from known fields that aren't supported in the API are stored here.
     */
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()"))
    internal val unknownJson: Map<String, Any?> get() = _unknownJson ?: coreFeatureCollection.unknownJSON.convertToPublic<String, Any?>(
        JsonNullElementConverter()).apply { _unknownJson = this }

    /**
     * JSON data that contains unsupported parameters for known fields are stored here.
     */
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()"))
    internal val unsupportedJson: Map<String, Any?> get() = _unsupportedJson ?: coreFeatureCollection.unsupportedJSON.convertToPublic<String, Any?>(
        JsonNullElementConverter()).apply { _unsupportedJson = this }

    private var _tables: MutableListImpl<FeatureCollectionTable>? = null

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    private var _item: Item? = null

    /**
     * Saves the item itself to the Portal.
     *
     * @throws Exception if the license doesn't allow editing of the
     * featureCollection, if the item is null or not a PortalItem.
     */
    public suspend fun save(): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // The null check runs first so a missing item gets its own message before the type
            // check.
            checkNotNull(item) { "This FeatureCollection.item property must not be null." }
            check(item is PortalItem) { "This FeatureCollection.item property must be of type PortalItem." }
            // `getOrThrow` turns a failed load into an exception, so the portal item is never
            // updated for an unloaded collection.
            if (loadStatus.value !is LoadStatus.Loaded) load().getOrThrow()
            // Cast again because `item` is a var with a custom getter, so the checks above do not
            // smart-cast it.
            val portalItem = (this.item as PortalItem?)
                ?: throw IllegalStateException("This FeatureCollection.item property must not be null.")
            portalItem.updateItemProperties().getOrThrow()
        }
    }

    /**
     * Creates an item in the portal and saves the featureCollection to it.
     *
     * @param portal to be saved to
     * @param folder to place the item in
     * @param title of the item
     * @param description of the item
     * @param tags of the item
     * @param thumbnail of the item, optional
     *
     * @throws Exception if the license does not allow editing, or if the portal is anonymous
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder,
        title: String,
        description: String,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable?
    ): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // Rejects an empty title before any load or network work is started.
            require(title.isNotEmpty()) {
                "Title argument must not be empty."
            }
            // Loads before `toJson` is called below, and a failed load stops the save before any
            // item is created.
            if (loadStatus.value !is LoadStatus.Loaded) load().getOrThrow()
            // The portal must be loaded before `user` is known, and a null user means an anonymous
            // sign-in.
            if (portal.loadStatus.value !is LoadStatus.Loaded) portal.load().getOrThrow()
            if (portal.user == null) {
                throw IllegalStateException("FeatureCollection cannot be saved to a portal that is loaded anonymously")
            }

            val newItem = PortalItem(
                portal = portal,
                type = PortalItemType.FeatureCollection
            ).apply {
                this.title = title
                this.description = description
                this.tags.addAll(tags)
                setThumbnail(thumbnail)
            }
            // The collection's JSON becomes the content of the new item.
            val contentParams = PortalItemContentParameters.json(this@FeatureCollection.toJson())
            // Read again because the earlier null check does not carry over to this property.
            val user = portal.user
                ?: throw IllegalStateException("FeatureCollection cannot be saved to a portal that is loaded anonymously")
            val result = user.addPortalItem(
                portalItem = newItem,
                contentParameters = contentParams,
                portalFolder = folder
            )
            // The item is assigned before the add result is checked.
            this@FeatureCollection.item = newItem
            result.getOrThrow()
        }
    }

    public companion object {
        /**
         * Returns a FeatureCollection from a JSON string, or null if the JSON cannot be used to
         * create a FeatureCollection.
         */
        public fun fromJsonOrNull(json: String): FeatureCollection? = kotlin.runCatching {
            // Any exception from parsing or wrapping is turned into null instead of being thrown.
            Factory.convertToPublic(CoreFeatureCollection.fromJSON(json))
        }.getOrNull()
    }

    internal object Factory : WrappingFactory<CoreFeatureCollection, FeatureCollection>(::FeatureCollection)
}
