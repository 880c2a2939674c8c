package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement
import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.http.internal.portal.PortalItemAddCommentRequest
import com.sytenix.http.internal.portal.PortalItemAddRatingRequest
import com.sytenix.http.internal.portal.PortalItemCommentsRequest
import com.sytenix.http.internal.portal.PortalItemGroupsRequest
import com.sytenix.http.internal.portal.PortalItemInfoRequest
import com.sytenix.http.internal.portal.PortalItemShareRequest
import com.sytenix.http.internal.portal.PortalItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithFileRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserItemRequest
import com.sytenix.http.internal.portal.PortalUserUpdateItemRequest
import com.sytenix.http.internal.portal.RelatedPortalItemsRequest
import com.sytenix.internal.checkIfEditingAllowed
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalAccess
import com.sytenix.portal.PortalGroup
import com.sytenix.portal.PortalItemComment
import com.sytenix.portal.PortalItemComments
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemFileContentParameters
import com.sytenix.portal.PortalItemGroups
import com.sytenix.portal.PortalItemJsonContentParameters
import com.sytenix.portal.PortalItemRelationship
import com.sytenix.portal.PortalItemRelationshipDirection
import com.sytenix.portal.PortalItemType
import com.sytenix.portal.PortalItemUrlContentParameters
import com.sytenix.portal.PortalUser
import com.sytenix.portal.internal.PortalItemAddCommentResult
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalSuccessResponse
import com.sytenix.portal.internal.PortalUserItemSharingResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds a new CoreElement from the wrapped core item on every read.
 */
internal val PortalItem.coreElementForPortalItem: CoreElement
    get() = CoreElement.fromPortalItem(corePortalItem)

/**
 * A PortalItem represents the metadata for an item that is hosted by a [Portal].
 *
 * Updates made to the item need to be persisted explicitly by calling [updateContent] or
 * [updateItemProperties]. The [updateContent] function is used to upload new content for the item,
 * the [updateItemProperties] function updates the metadata (properties) without uploading content.
 */
@Serializable(with = PortalItemSerializer::class)
public class PortalItem internal constructor(
    internal val corePortalItem: CorePortalItem,
    addToCache: Boolean
) : Item(corePortalItem), JsonSerializable, Loadable {

    /**
     * Creates a new PortalItem of the given [type] in the given [portal].
     */
    public constructor(
        portal: Portal,
        type: PortalItemType,
    ) : this(CorePortalItem(portal.corePortal, type.corePortalItemType), true) {
        // Keeping the caller's Portal means the portal getter returns this exact instance instead
        // of converting the core one.
        _portal = portal
    }

    /**
     * Creates a PortalItem object for the item stored in the given [portal] with the given [itemId].
     *
     */
    public constructor(
        portal: Portal,
        itemId: String,
    ) : this(CorePortalItem(portal.corePortal, itemId), true) {
        _portal = portal
    }

    // creates a PortalItem instance when restoring data from a Json string
    private constructor(
        json: String,
        portal: Portal
    ) : this(CorePortalItem(json, portal.corePortal), true) {
        // keep the given portal instance
        this._portal = portal
    }

    // creates a PortalItem instance with a URL
    public constructor(url: String) : this(CorePortalItem(url), true){
        // The url getter returns this value and never reads it from the core object.
        this._url = url
    }

    /**
     * The [PortalAccess] of this portal item.
     */
    public val access: PortalAccess
        get() = _portalAccess

    /**
     * A private setter lets sharing calls refresh the value while the public access stays
     * read-only. The getter converts from the core object on every read.
     */
    private var _portalAccess: PortalAccess
        get() = PortalAccess.Factory.convertToPublic(corePortalItem.access)
        set(value) {
            corePortalItem.access = value.corePortalAccess
        }

    /**
     * The average rating of this portal item.
     *
     * @see [ratingCount]
     */
    public val averageRating: Float
        get() = _averageRating

    /**
     * Written only after addRating's refresh, so the public value tracks the server's latest
     * average.
     */
    private var _averageRating: Float
        get() = corePortalItem.averageRating
        set(value) {
            corePortalItem.averageRating = value
        }

    /**
     * The number of comments associated with this portal item.
     */
    public val commentCount: Int
        get() = _commentCount

    /**
     * Written only after addComment's refresh from the server.
     */
    private var _commentCount: Int
        get() = corePortalItem.commentCount
        set(value) {
            corePortalItem.commentCount = value
        }

    /**
     * True if comments are enabled on this portal item.
     */
    public val commentsEnabled: Boolean
        get() = corePortalItem.commentsEnabled

    /**
     * The informative name that shows the country and language separated by an underscore character.
     */
    public val culture: String
        get() = corePortalItem.culture

    /**
     * The identifier of the folder in which the item resides.
     */
    public var folderId: String?
        get() = corePortalItem.folderId
        set(value) {
            // The change is written to the core object only. It reaches the server only through
            // updateItemProperties or updateContent.
            corePortalItem.folderId = value
        }

    /**
     * A name that identifies the owner of the item.
     */
    public var owner: String
        get() = corePortalItem.owner
        set(value) {
            // The update requests are built with this owner value, so changing it changes which
            // user's content is targeted.
            corePortalItem.owner = value
        }

    /**
     * The [Portal] where the item is located.
     */
    public val portal: Portal
        get() {
            // Conversion from the core portal happens once and the result is kept. The !! throws
            // when the core item reports no portal.
            if (::_portal.isInitialized) return _portal
            _portal = Portal.Factory.convertToPublic(corePortalItem.portal)!!
            return _portal
        }

    /**
     * The number of ratings associated with this portal item.
     *
     * @see [averageRating]
     */
    public val ratingCount: Int
        get() = _ratingCount

    /**
     * Written only after addRating's refresh from the server.
     */
    private var _ratingCount: Int
        get() = corePortalItem.ratingCount
        set(value) {
            corePortalItem.ratingCount = value
        }

    /**
     * The URL of the service for the portal item.
     */
    public val serviceUrl: String?
        get() {
            // Cached on first read, so later changes in the core object are not seen through this
            // property.
            if (::_serviceUrl.isInitialized) return _serviceUrl
            _serviceUrl = corePortalItem.serviceURL
            return _serviceUrl
        }

    /**
     * The size of this portal item on disk, in bytes.
     */
    public val size: Long
        get() = corePortalItem.size

    /**
     * The value indicating the type of this portal item.
     */
    public var type: PortalItemType
        get() = PortalItemType.Factory.convertToPublic(corePortalItem.type)
        set(value) {
            corePortalItem.type = value.corePortalItemType
        }

    /**
     * The informative name that shows the type of this portal item.
     */
    public val typeName: String
        get() = corePortalItem.typeName

    /**
     * The URL at which this portal item is shared.
     */
    public val url: String?
        get() {
            // When the URL constructor was used, that value wins. Otherwise the core value is read
            // once and cached.
            if (::_url.isInitialized) return _url
            _url = corePortalItem.url
            return _url
        }

    /**
     * The number of times that this portal item has been viewed.
     */
    public val viewCount: Int
        get() = corePortalItem.viewCount

    /**
     * Any JSON returned from the server which was not accounted for.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    public val unknownJson: Map<String, Any?>
        get() {
            // Converted from the core object once and then reused. Later core changes are not
            // reflected.
            if (::_unknownJson.isInitialized) return _unknownJson
            _unknownJson = corePortalItem.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * Any JSON that was not supported.
     * */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    public val unsupportedJson: Map<String, Any?>
        get() {
            // Converted once on first access, like unknownJson.
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            _unsupportedJson = corePortalItem.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    private val jsonSerializable = com.sytenix.io.JsonSerializableImpl(corePortalItem)

    override fun toJson(): String {
        return jsonSerializable.toJson()
    }

    private val loadable = LoadableImplWithCore(corePortalItem)
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadable.loadStatus
    override fun cancelLoad() {
        loadable.cancelLoad()
    }

    override suspend fun load(): Result<Unit> = loadable.load()

    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()

    /**
     * Unknown keys are ignored so that server responses carrying extra fields still decode into
     * the smaller result classes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every public constructor passes true, so each of them registers this wrapper for its core
     * object. The internal constructor lets Factory choose.
     */
    init {
        if (addToCache) {
            Factory.cache(corePortalItem, this)
        }
    }

    /**
     * Adds a comment to [this]. Returns a failure if unsuccessful.
     */
    public suspend fun addComment(comment: String): Result<Unit> = runCatching {
        // A load failure is rethrown and becomes the returned failure before any request is sent.
        load().getOrThrow()

        val response = PortalItemAddCommentRequest(portal.url, itemId, comment).response(portal.authenticationMode).getOrThrow()
        val value = json.decodeFromString<PortalItemAddCommentResult>(response)
        // The server can answer without an HTTP error yet report success false. That case is
        // turned into a failure here.
        if (!value.success) {
            throw Portal.createServiceException(
                "Failed to add comment for the portal item with name '$name': $comment"
            )
        }

        // The add request does not change the local count, so a fresh copy is fetched from the
        // server. If this refresh fails, the whole call returns a failure even though the comment
        // was already posted.
        fetchPortalItemInfo().getOrThrow().let { info ->
            _commentCount = info.commentCount
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Adds a user [rating] to the portal item. The rating is clamped to the range 1 to 5, inclusive.
     * Returns a failure if the rating add is unsuccessful.
     */
    public suspend fun addRating(rating: Float): Result<Unit> = runCatching {
        load().getOrThrow()

        // For example, 0.2 becomes 1.0, 7.5 becomes 5.0, and 3.5 is unchanged. The error message
        // below reports the caller's unclamped value.
        val clampedRating = rating.coerceIn(1F, 5F)
        val response = PortalItemAddRatingRequest(portal.url, itemId, clampedRating).response(portal.authenticationMode).getOrThrow()
        val value = json.decodeFromString<PortalSuccessResponse>(response)
        if (!value.success) {
            throw Portal.createServiceException(
                "Failed to add the rating $rating for the portal item with name '$name'"
            )
        }

        // Both values come from the same fresh server copy, so the average and the count stay
        // consistent with each other.
        fetchPortalItemInfo().getOrThrow().let {
            _averageRating = it.averageRating
            _ratingCount = it.ratingCount
        }
    }.onFailure { if (it is CancellationException) throw it }

    // Fetches a portal item which has more up-to-date information than the current cached PortalItem,
    // such as comment counts or rating information. The PortalItem must be loaded prior to calling this function.
    internal suspend fun fetchPortalItemInfo(): Result<CorePortalItem> = runCatching {
        // A new core object is built from the response and is not registered in the cache. Callers
        // copy only the fields they need from it.
        val response = PortalItemInfoRequest(portal.url, itemId).response(portal.authenticationMode).getOrThrow()
        CorePortalItem(response, portal.corePortal)
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the comments for the portal item.
     *
     * @see [PortalItemComment]
     */
    public suspend fun fetchComments(): Result<List<PortalItemComment>> = runCatching {
        val response = PortalItemCommentsRequest(portal.url, itemId).response(portal.authenticationMode).getOrThrow()
        json.decodeFromString<PortalItemComments>(response).comments
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the groups associated with this portal item.
     *
     * @see [PortalItemGroups]
     */
    public suspend fun fetchGroups(): Result<PortalItemGroups> = runCatching {
        val response = PortalItemGroupsRequest(portal.url, itemId).response(portal.authenticationMode).getOrThrow()
        // The portal.url call on the line above has already initialized _portal through the portal
        // getter, so reading the backing field here does not throw.
        json.decodeFromString<PortalItemGroups>(response).apply {
            // set the portal to be used when fetching portal groups
            this.portal = _portal
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches items related to this item with the given relationships.
     *
     * @param relationships an Iterable of [PortalItemRelationship]s
     * @param direction [PortalItemRelationshipDirection] of the relationship
     * @see [PortalItemRelationship]
     */
    public suspend fun fetchRelatedItems(
        relationships: Iterable<PortalItemRelationship>,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> = runCatching {
        val response = RelatedPortalItemsRequest(
            portal.url,
            itemId,
            relationships,
            direction
        ).response(portal.authenticationMode).getOrThrow()

        val relatedItems =
            json.decodeFromStringWithLockingStringSerializer(
                RelatedItemsData.serializer(),
                response,
                PortalItemStringSerializer
            ) {
                // provide the portal to be used when decoding the related portal items
                it.resource = _portal
            }
        relatedItems.relatedItems
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches items related to this item with the given relationship.
     *
     * @param relationship a [PortalItemRelationship]
     * @param direction [PortalItemRelationshipDirection] of the relationship
     */
    public suspend fun fetchRelatedItems(
        relationship: PortalItemRelationship,
        direction: PortalItemRelationshipDirection
    ): Result<List<PortalItem>> = fetchRelatedItems(setOf(relationship), direction)

    /**
     * Shares the portal item with everyone and/or the organization.
     *
     * Returns a failure if unsuccessful.
     */
    public suspend fun shareWith(
        everyone: Boolean,
        organization: Boolean = false
    ): Result<Unit> = runCatching<Unit> {
        load().getOrThrow()

        // ensure editing is allowed
        ArcGISEnvironment.license.checkIfEditingAllowed()

        PortalItemShareRequest(
            portal.url,
            this,
            everyone,
            organization
        ).response(portal.authenticationMode).getOrThrow().also {
            // The result is decoded only so that a malformed response throws. Its contents are not
            // checked. If the access refresh that follows fails, shareWith fails too, even though
            // the share itself was sent.
            json.decodeFromString<PortalItemShareResult>(it)

            // the access property should be updated here
            updateAccessProperty()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Shares the portal item with the specified groups.
     *
     * Returns a list of groups that this [PortalItem] failed to be shared with.
     *
     * Returns a failure if the share was unsuccessful.
     */
    public suspend fun shareWithGroups(
        groups: Iterable<PortalGroup>
    ): Result<List<PortalGroup>> = runCatching {

        // return immediately if there are no groups to share the item with
        if (groups.toList().isEmpty()) { return Result.success(emptyList()) }

        // An empty group list has already returned success before this point, so it never triggers
        // a load, a license check or a request.
        load().getOrThrow()

        // The license is checked before any request, so an unlicensed call fails without
        // contacting the server.
        ArcGISEnvironment.license.checkIfEditingAllowed()

        val groupIds = groups.map { it.id }
        val response = PortalItemShareRequest(
            portal.url,
            this,
            groupIds = groupIds
        ).response(portal.authenticationMode).getOrThrow()
        // This keeps the input groups whose id the server listed as not shared, in input order.
        // For example, sharing A, B and C with B reported returns [B]. An empty report returns an
        // empty list.
        json.decodeFromString<PortalItemShareResult>(response).notSharedWith.run {
            groups.filter { group -> this.any { id -> group.id == id } }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unshares this portal item from every group and everyone.
     *
     * Returns a failure if the unshare was unsuccessful.
     */
    public suspend fun unshare(): Result<Unit> = runCatching<Unit> {
        // Loading happens here and again inside shareWith. The license check is done only by
        // shareWith.
        load().getOrThrow()

        // unshare with everyone & organization
        shareWith(
            false,
            false
        ).getOrThrow()

        // fetch the item sharing info to determine what groups the item needs to
        // be unshared with separately
        PortalUserItemRequest(portal.url, this)
            .response(portal.authenticationMode)
            .map { json.decodeFromString<PortalUserItemSharingResult>(it).sharing }
            .getOrThrow()
            ?.let { sharing ->
                // update the access
                _portalAccess = sharing.access

                // Groups are unshared only when the sharing info lists some. A null sharing result
                // skips both the access update and the group unshare.
                if (sharing.groups.isNotEmpty()) {
                    // Once the item has been unshared with everyone & organization, we must also unshare
                    // it with any groups it was explicitly shared with individually.
                    PortalItemUnshareRequest(
                        portal.url,
                        this,
                        sharing.groups
                    ).response(portal.authenticationMode).getOrThrow().also {
                        // Decoded only so that a malformed response throws.
                        json.decodeFromString<PortalItemUnshareResult>(it)
                    }
                }
            }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unshares the portal item from the specified groups.
     *
     * Returns a list of groups that this [PortalItem] failed to be unshared from.
     *
     * Returns a failure if the unshare was unsuccessful.
     */
    public suspend fun unshareGroups(
        groups: Iterable<PortalGroup>
    ): Result<List<PortalGroup>> = runCatching {

        // return immediately if there are no groups to unshare the item with
        if (groups.toList().isEmpty()) { return Result.success(emptyList()) }

        load().getOrThrow()

        ArcGISEnvironment.license.checkIfEditingAllowed()

        val groupIds = groups.map { it.id }

        val response = PortalItemUnshareRequest(
            portal.url,
            this,
            groupIds
        ).response(portal.authenticationMode).getOrThrow()

        // Same filtering as in shareWithGroups. Input groups whose id appears in notUnsharedFrom
        // are returned, in input order.
        json.decodeFromString<PortalItemUnshareResult>(response).notUnsharedFrom.run {
            groups.filter { group -> this.any { id -> group.id == id } }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates the PortalItem content on the server. Returns a failure if the update is unsuccessful.
     */
    public suspend fun updateContent(contentParameters: PortalItemContentParameters): Result<Unit> = runCatching<Unit> {
        load().getOrThrow()

        ArcGISEnvironment.license.checkIfEditingAllowed()

        // Because this when is used as an expression, it must be exhaustive. A new subtype of
        // PortalItemContentParameters needs its own branch here.
        val req = when (contentParameters) {
            is PortalItemFileContentParameters -> PortalUserAddItemWithFileRequest(
                portal.url, owner, this, contentParameters, folderId, isUpdating = true
            )

            is PortalItemJsonContentParameters -> PortalUserAddItemWithTextRequest(
                portal.url, owner, this, contentParameters, folderId, isUpdating = true
            )

            is PortalItemUrlContentParameters -> PortalUserAddItemWithUrlRequest(
                portal.url, owner, this, contentParameters, folderId, isUpdating = true
            )
        }
        // The parameter subtype chose the request above. Success is judged the same way for all
        // three.
        req.response(portal.authenticationMode).getOrThrow().also {
            PortalUser.json.decodeFromString<PortalItemAddUpdateResult>(it).run {
                // A response with success false is turned into a service exception, so the call
                // returns a failure instead of success.
                if (!success) {
                    throw Portal.createServiceException(
                        message = "Failed to update the PortalItem with id $itemId.",
                    )
                }
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Updates this item's properties remotely and locally on the server. Returns a failure
     * if unsuccessful.
     */
    override suspend fun updateItemProperties(): Result<Unit> = runCatching<Unit> {

        load().getOrThrow()

        ArcGISEnvironment.license.checkIfEditingAllowed()

        // Loading and the license check come first, so the request always uses the loaded owner,
        // itemId and portal.
        PortalUserUpdateItemRequest(
            portal.url,
            owner,
            this
        ).response(portal.authenticationMode).getOrThrow().also {
            PortalUser.json.decodeFromString<PortalItemAddUpdateResult>(it).run {
                if (!success) {
                    throw Portal.createServiceException(
                        message = "Failed to update the PortalItem with id $itemId.",
                    )
                }
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    // Updates the portal item access property by fetching the item sharing info.
    // Throws if the request or the decoding fails.
    private suspend fun updateAccessProperty(): Result<String> =
        // call a request to fetch the item sharing info
        PortalUserItemRequest(
            portal.url,
            this
        ).response(portal.authenticationMode)
            .onSuccess { response ->
                val sharing = json.decodeFromString<PortalUserItemSharingResult>(response).sharing

                // update the access property with the latest info
                _portalAccess = sharing?.access ?: PortalAccess.unknownCase("Unknown")
            }
            .onFailure { throw it }

    // Attempts to update the access property, returning whether it succeeded instead of throwing
    internal suspend fun tryUpdateAccessProperty(): Boolean =
        runCatching {
            // Any failure becomes false, except cancellation, which still propagates. If the
            // response has no sharing info, updateAccessProperty sets access to an unknown case
            // and still counts as success.
            updateAccessProperty()
        }.onFailure { if (it is CancellationException) throw it }.isSuccess

    // Values that are either set at construction time or read from the core object on first access.
    private lateinit var _portal: Portal
    /**
     * The lateinit fields below are filled either at construction or lazily by their getters. Each
     * getter checks isInitialized before reading.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _url: String
    /**
     * Filled on the first read of serviceUrl.
     */
    private lateinit var _serviceUrl: String

    /**
     * For example, a thumbnail URI ending in thumbnail/abc.png gives abc.png. A URI with no slash
     * is returned whole.
     */
    internal val thumbnailFileName: String
        get() = corePortalItem.thumbnail.uri.substringAfterLast("/")

    public companion object {

        /**
         * Takes a JSON string and returns a PortalItem instance. If the JSON string can't be parsed, it will return null.
         *
         * @param json a JSON string to create a PortalItem from
         * @param portal a Portal object that will be associated with the PortalItem
         */
        public fun fromJsonOrNull(json: String, portal: Portal): PortalItem? {
            // Any exception while parsing or building the item becomes null. Only a successfully
            // built item is added to the cache.
            return runCatching { PortalItem(json, portal) }.getOrNull()
        }
    }

    /**
     * A Factory class for creating a PortalItem instance
     */
    internal object Factory : WrapperCachingFactory<CorePortalItem, PortalItem>(
        { corePortalItem, addToCache -> PortalItem(corePortalItem, addToCache) }
    )
}
