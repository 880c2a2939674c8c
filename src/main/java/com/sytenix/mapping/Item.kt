package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreItem
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.portal.LoadableImage
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * An item represents a piece of content such as a web map, web scene,
 * layer package, feature collection, or feature service.
 *
 * PortalItem derives from this class, and represents an item as stored in a portal.
 *
 * LocalItem also derives from this class, and represents an item as stored on a
 * local drive.
 *
 * See Also
 * PortalItem
 * LocalItem
 */
public sealed class Item(
    internal val coreItem: CoreItem
) {

    // Property backing fields
    private var _created: Instant? = null
    /**
     * Caches hold the public wrapper after the first non-null read. A null result is not stored,
     * so that getter asks the core object again on every read.
     */
    private var _extent: Envelope? = null
    private var _modified: Instant? = null
    /**
     * Lists are wrapped once, and later reads of tags and typeKeywords return that same instance.
     */
    private var _tags: MutableListImpl<String>? = null
    private var _thumbnail: LoadableImage? = null
    private var _typeKeywords: MutableListImpl<String>? = null

    /** The access information for attribution of the item. */
    public var accessInformation: String
        get() = coreItem.accessInformation
        set(newValue) {
            // Text properties are not cached; every read and write goes straight to the core item.
            coreItem.accessInformation = newValue
        }

    /** The date the item was created. */
    public val created: Instant?
        get() = _created ?: coreItem.created?.instant.also { _created = it }

    /** The item description. */
    public var description: String
        get() = coreItem.description
        set(newValue) {
            coreItem.description = newValue
        }

    /** The extent that describes the spatial coverage of the item. */
    public var extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreItem.getExtent())
            .also { _extent = it }
        set(newValue) {
            // The cache is written first so the next read returns this same instance. Assigning
            // null clears it, and the following read converts from the core object again.
            _extent = newValue
            coreItem.setExtent(newValue?.coreEnvelope)
        }

    /** The unique identifier for an ArcGIS item. */
    public var itemId: String
        get() = coreItem.itemId
        set(newValue) {
            coreItem.itemId = newValue
        }

    /** The date the item was last saved/published as a web map, web scene, etc. */
    public val modified: Instant?
        get() = _modified ?: coreItem.modified?.instant.also { _modified = it }

    /** The item's name. */
    public var name: String
        get() = coreItem.name
        set(newValue) {
            coreItem.name = newValue
        }

    /** The object type of the item. */
    internal val objectType: ItemType
        get() = ItemType.Factory.convertToPublic(coreItem.objectType)

    /** The item summary. */
    public var snippet: String
        get() = coreItem.snippet
        set(newValue) {
            coreItem.snippet = newValue
        }

    /** The canonical spatial reference name of the item. */
    public val spatialReferenceName: String
        get() = coreItem.spatialReferenceName

    /** The tags associated with the portal item. */
    public val tags: MutableList<String>
        get() {
            _tags?.let { return it }
            val list: MutableListImpl<String> = coreItem.tags.convertToPublic()
            _tags = list
            return list
        }

    /** The terms and conditions for using the item, if any. */
    public var termsOfUse: String
        get() = coreItem.termsOfUse
        set(newValue) {
            coreItem.termsOfUse = newValue
        }

    /** The item thumbnail. */
    public val thumbnail: LoadableImage?
        get() = _thumbnail ?: LoadableImage.Factory.convertToPublic(coreItem.thumbnail)
            .also { _thumbnail = it }

    /** The item title. */
    public var title: String
        get() = coreItem.title
        set(newValue) {
            coreItem.title = newValue
        }

    /** The keywords used for searching for the item. */
    public val typeKeywords: MutableList<String>
        get() {
            _typeKeywords?.let { return it }
            val list: MutableListImpl<String> = coreItem.typeKeywords.convertToPublic()
            _typeKeywords = list
            return list
        }

    /**
     * Updates the item's properties in its source.
     */
    public abstract suspend fun updateItemProperties(): Result<Unit>

    /**
     * Fetches the data of this item.
     * <br/>
     * Upon completion, returns the item's data as a byte array.
     * Returns a failure on error; cancellation is rethrown.
     */
    public suspend fun fetchData(): Result<ByteArray> = runCatching {
        // A null task or a null buffer throws here and is caught by runCatching, so it surfaces as
        // a failed Result instead of escaping.
        CoreTaskWrapper.Factory.convertToPublic(coreItem.fetchData())!!
            .await { coreElement: CoreElement -> coreElement.valueAsBuffer!! }
    }.also { result ->
        val error = result.exceptionOrNull()
        // Cancellation must propagate so the calling coroutine stops; wrapping it in a failure
        // would make it look like an ordinary error.
        if (error is CancellationException) {
            throw error
        }
    }

    /**
     * Sets the thumbnail of the item from a BitmapDrawable.
     *
     * @param image the BitmapDrawable used to set the thumbnail
     */
    public fun setThumbnail(image: BitmapDrawable?) {
        // A null drawable passes null through to the core item.
        coreItem.setThumbnailWithImage(image?.coreImage)
    }

    /** Creates an [Item] from an [CoreItem]. */
    public object Factory : ItemFactory()
}
