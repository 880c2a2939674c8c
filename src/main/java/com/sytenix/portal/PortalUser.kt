package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithData
import com.sytenix.UnitSystem
import com.sytenix.http.internal.portal.PortalUserAddItemRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithFileRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithTextRequest
import com.sytenix.http.internal.portal.PortalUserAddItemWithUrlRequest
import com.sytenix.http.internal.portal.PortalUserContentRequest
import com.sytenix.http.internal.portal.PortalUserCreateFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteFolderRequest
import com.sytenix.http.internal.portal.PortalUserDeleteItemRequest
import com.sytenix.http.internal.portal.PortalUserItemShareRequest
import com.sytenix.http.internal.portal.PortalUserItemUnshareRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemRequest
import com.sytenix.http.internal.portal.PortalUserMoveItemsRequest
import com.sytenix.internal.checkIfEditingAllowed
import com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.internal.PortalItemAddUpdateResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResult
import com.sytenix.portal.internal.PortalItemMoveDeleteResults
import com.sytenix.portal.internal.PortalItemShareResult
import com.sytenix.portal.internal.PortalItemUnshareResult
import com.sytenix.portal.internal.PortalUserCreateDeleteFolderResult
import com.sytenix.portal.internal.PortalUserDeleteItemResult

import java.time.Instant
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * A user account in the ArcGIS system.
 *
 * [PortalUser] is a member of [Portal]. It has information such as [PortalUser.fullName],
 * [PortalUser.tags], and a [PortalUser.thumbnail] image.
 *
 * @param portal the Portal resource this user belongs to.
 * @param username the username of the user
 * @param loadableData the [LoadableImplWithData] that handles all loading of PortalUser's basic information.
 */
public class PortalUser internal constructor(
    public val portal: Portal,
    public val username: String,
    private val loadableData: LoadableImplWithData<PortalUserLoadableData>
) : JsonSerializable, Loadable {

    public companion object {
        /**
         * ignoreUnknownKeys lets portal responses carry fields the result classes don't declare
         * without failing decoding.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
            // encodeDefaults writes properties that still hold their default values instead of
            // omitting them.
            encodeDefaults = true
        }
        /**
         * Creates a [PortalUser] from a JSON string, or returns null if the string cannot be decoded.
         */
        public fun fromJsonOrNull(encodedString: String, portal: Portal): PortalUser? =
            PortalUserLoadableData.fromJsonOrNull(encodedString)?.let {
                // The username comes from the decoded JSON, and the decoded data seeds
                // loadableData directly.
                PortalUser(portal, it.username, LoadableImplWithData(it))
            }
    }

    /**
     * Creates a new instance of PortalUser.
     */
    public constructor(portal: Portal, username: String)
        : this(portal, username, LoadableImplWithData.createForPortalUser(portal.url, username))

    /**
     * The PortalAccess level for the current user.
     */
    public val access: PortalAccess?
        get() = loadableData.getOrNull()?.access

    /**
     * The read-only date the user's account was first created.
     */
    public val creationDate: Instant?
        get() = loadableData.getOrNull()?.created

    /**
     * The email address for the user.
     */
    public val email: String
        get() = loadableData.getOrNull()?.email.orEmpty()

    /**
     * The identifier of the user's favorites group.
     */
    public val favoritesGroupId: String
        get() = loadableData.getOrNull()?.favGroupId.orEmpty()

    /**
     * The user's full name.
     */
    public val fullName: String
        get() = loadableData.getOrNull()?.fullName.orEmpty()

    /**
     * The user's first name.
     */
    public val firstName: String
        get() = loadableData.getOrNull()?.firstName.orEmpty()

    /**
     * The user's last name.
     */
    public val lastName: String
        get() = loadableData.getOrNull()?.lastName.orEmpty()

    /**
     * The read-only list of groups the user is part of.
     */
    public val groups: List<PortalGroup>
        get() = loadableData.getOrNull()?.groups?.map { (it.toPortalGroup(portal)) }.orEmpty()

    /**
     * The read-only date the user's account was last updated.
     */
    public val modificationDate: Instant?
        get() = loadableData.getOrNull()?.modified

    /**
     * The read-only string representing the user's organization.
     */
    public val organizationId: String
        get() = loadableData.getOrNull()?.orgId.orEmpty()

    /**
     * The read-only list of user's privileges.
     */
    public val privileges: List<PortalPrivilege>
        get() = loadableData.getOrNull()?.privileges.orEmpty()

    /**
     * The role of the user within their organization.
     */
    public val role: PortalUserRole?
        get() = loadableData.getOrNull()?.role

    /**
     * The list of tags attributed to the portal user summarizing their purpose, use, or additional information.
     */
    public val tags: List<String>
        get() = loadableData.getOrNull()?.tags.orEmpty()

    /**
     * The thumbnail image associated with the user.
     *
     * This property is a lazily created [LoadableImage] that encapsulates the user's thumbnail image. It is
     * null until the user's data is available.
     */
    private var _thumbnail: LoadableImage? = null
    public val thumbnail: LoadableImage?
        get() {
            // The image is built once, and only after user data is present. Until then this
            // returns null and retries on the next access. Once built, it is kept even if the user
            // data is later reloaded.
            if (_thumbnail == null) {
                _thumbnail = loadableData.getOrNull()?.let { it.getThumbnailImage(portal) }
            }
            return _thumbnail
        }

    /**
     * The preferred units for measurements.
     */
    public val units: UnitSystem?
        get() = loadableData.getOrNull()?.units

    /**
     * The text provided in the summary or ReadMe on the publicly visible profile page.
     */
    public val description: String
        get() = loadableData.getOrNull()?.description.orEmpty()

    /**
     * Returns the id of the user.
     */
    public val userId: String?
        get() = loadableData.getOrNull()?.id

    /**
     * The number of available credits of the user.
     */
    public val availableCredits: Double?
        get() = loadableData.getOrNull()?.availableCredits

    /**
     * The number of credits assigned to the user.
     */
    public val assignedCredits: Double?
        get() = loadableData.getOrNull()?.assignedCredits

    /**
     * User defined name of the user.
     */
    public val userDefinedName: String?
        get() = loadableData.getOrNull()?.udn

    /**
     * The list of categories attributed to the portal user.
     */
    public val categories: List<String>
        get() = loadableData.getOrNull()?.categories.orEmpty()

    /**
     * Adds an item to the portal user's content.
     *
     * @param portalItem the [PortalItem] to add to the portal user's content. The portal item must not be loaded. Calling
     * addPortalItem twice using the same PortalItem instance will return an error as the PortalItem instance cannot
     * represent multiple portal content items.
     * @param contentParameters the [PortalItemContentParameters] of the portal item to add to the user's content:
     * file, JSON text or URL content.
     * @param portalFolder an optional parameter that lets you specify a folder for added items. If not specified,
     * the default folder for the user is assumed.
     */
    public suspend fun addPortalItem(
        portalItem: PortalItem,
        contentParameters: PortalItemContentParameters,
        portalFolder: PortalFolder? = null
    ): Result<Unit> = runCatching {
        // The item gets its id and folder from the add response and is then loaded from them in
        // reloadPortalItem. It must therefore start out NotLoaded, and one instance can't stand
        // for two added items.
        if (portalItem.loadStatus.value != LoadStatus.NotLoaded) {
            throw Throwable("The PortalItem to be added to the Portal must not be loaded.")
        }

        // An editing license is required. The check throws inside runCatching, so the call fails
        // before any request is sent.
        ArcGISEnvironment.license.checkIfEditingAllowed()
        // create the appropriate request based on the PortalItemContentParameters type
        val portalUserAddItemRequest: PortalUserAddItemRequest = when(contentParameters) {
            is PortalItemFileContentParameters -> PortalUserAddItemWithFileRequest(
                portal.url, username, portalItem, contentParameters, portalFolder?.folderId
            )
            is PortalItemJsonContentParameters -> PortalUserAddItemWithTextRequest(
                portal.url, username, portalItem, contentParameters, portalFolder?.folderId
            )
            is PortalItemUrlContentParameters -> PortalUserAddItemWithUrlRequest(
                portal.url, username, portalItem, contentParameters, portalFolder?.folderId
            )
        }
        // Request failures are rethrown here and end up as the failed Result of addPortalItem.
        val response = portalUserAddItemRequest.response(portal.authenticationMode).getOrThrow()
        val result = json.decodeFromString<PortalItemAddUpdateResult>(response)
        when {
            // On success, the server-assigned item and folder ids are copied onto the caller's
            // PortalItem.
            result.success -> {
                // reload the item with the new id
                reloadPortalItem(portalItem, result.itemId, result.folderId)
            }
            // throw an exception if the call failed
            else -> throw Portal.createServiceException("Failed to add the PortalItem ${result.itemId} to the Portal.")
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Sets the portalItem properties and reloads it with the new itemId and folderId.
     */
    private suspend fun reloadPortalItem(portalItem: PortalItem, itemId: String, folderId: String?) {
        // itemId and folderId are set before load() so that the load fetches the newly created
        // item.
        portalItem.apply {
            this.itemId = itemId
            this.folderId = folderId
        }
        // A load failure here makes addPortalItem fail even though the item was already added on
        // the server.
        portalItem.load().getOrThrow()
    }

    /**
     * Fetches the user's content, including the folders and the items in the root folder.
     */
    public suspend fun fetchContent(): Result<PortalUserContent> = runCatching {
        // A portal load failure ends the call before the content request is sent.
        portal.load().getOrThrow()
        val response = PortalUserContentRequest(portal.url, username)
            .response(portal.authenticationMode)
            .getOrThrow()
        // The serializer is bound to this portal, so every decoded PortalItem refers to it.
        json.decodeFromStringWithLockingStringSerializer(
            PortalUserContent.serializer(),
            response,
            PortalItemStringSerializer
        ) { it.resource = portal }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the user's items in the specified folder.
     *
     * @param folderId identifier of the folder to fetch the items from.
     */
    public suspend fun fetchContentInFolder(folderId: String): Result<List<PortalItem>> = runCatching {
        // A portal load failure ends the call before the content request is sent.
        portal.load().getOrThrow()
        val response = PortalUserContentRequest(portal.url, username, folderId).response(portal.authenticationMode).getOrThrow()
        val userContent = json.decodeFromStringWithLockingStringSerializer(
            PortalUserContent.serializer(),
            response,
            PortalItemStringSerializer
        ) { it.resource = portal }
        // Only the items are returned. Any folders in the decoded content are discarded.
        userContent.items
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches the favorites status for an item associated with the user.
     *
     * @param portalItem the [PortalItem] whose favorite status is to be fetched.
     * @return A [Result] object that contains the favorite status of the item if the operation was executed successfully,
     * otherwise contains a failure.
     */
    public suspend fun fetchFavoritesStatus(portalItem: PortalItem) : Result<Boolean> {
        return runCatching {
            // favoritesGroupId is empty until the user is loaded, so the comparison below would
            // match nothing without this load.
            load().getOrThrow() // Ensure PortalUser is fully loaded.
            // Fetch the groups associated with the portal item.
            val portalGroups = portalItem.fetchGroups().getOrThrow()
            // Check if the portal item is shared with the user's favorites group.
            portalGroups.admins.any { it.id == favoritesGroupId }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Creates a new folder.
     *
     * @param title the title of the folder to create.
     */
    public suspend fun createFolder(title: String): Result<PortalFolder> = runCatching {
        // The license check fails the call before the create request is sent.
        ArcGISEnvironment.license.checkIfEditingAllowed()
        val response = PortalUserCreateFolderRequest(portal.url, username, title)
            .response(portal.authenticationMode).getOrThrow()
        val result = json.decodeFromString<PortalUserCreateDeleteFolderResult>(response)
        when {
            result.success -> {
                // The created folder becomes the success value of the Result.
                return@runCatching result.folder
            }
            else -> {
                throw Portal.createServiceException("Failed to create folder $title for user $username.")
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a portal folder and all of its contents.
     *
     * @param folder The [PortalFolder] object to be deleted.
     */
    public suspend fun deleteFolder(folder: PortalFolder): Result<Unit> = runCatching {
        ArcGISEnvironment.license.checkIfEditingAllowed()
        // The request uses the folder's own username, not this user's, to locate the folder.
        val response = PortalUserDeleteFolderRequest(portal.url, folder.username, folder.folderId)
            .response(portal.authenticationMode).getOrThrow()
        val result = json.decodeFromString<PortalUserCreateDeleteFolderResult>(response)
        when {
            result.success -> Unit
            else -> {
                throw Portal.createServiceException(
                    "Failed to delete folder ${folder.title} for user ${folder.username}."
                )
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Deletes a specified portal item.
     *
     * @param portalItem the [PortalItem] to be deleted. It is loaded before being deleted.
     */
    public suspend fun deletePortalItem(portalItem: PortalItem): Result<Unit> = try {
            ArcGISEnvironment.license.checkIfEditingAllowed()
            // Loading first means a load failure ends the call as a failed Result before any
            // delete request is sent.
            portalItem.load().getOrThrow() // load if needed.
            // deleteItem already returns a Result, so it is passed back as is rather than wrapped
            // again.
            deleteItem(portalItem)
        } catch (e: Throwable) {
            // CancellationException is rethrown so coroutine cancellation reaches the caller.
            // Every other throwable becomes a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    /**
     * Sends a delete item request to the portal for this [PortalItem].
     */
    private suspend fun deleteItem(portalItem: PortalItem): Result<Unit> = runCatching {
        val itemDeleteResponse = PortalUserDeleteItemRequest(portal.url, username, portalItem).response(portal.authenticationMode).getOrThrow()
        val result = json.decodeFromString<PortalUserDeleteItemResult>(itemDeleteResponse)
        when {
            result.success -> Unit
            else -> {
                throw Portal.createServiceException("Failed to delete portal item with ID ${portalItem.itemId} for user ${username}.")
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Moves a specified portal item to a given folder.
     *
     * @param portalItem the [PortalItem] to be moved.
     * @param toFolder the [PortalFolder] to move the portal item. Null represents a move to the root folder.
     */
    public suspend fun movePortalItem(portalItem: PortalItem, toFolder: PortalFolder? = null): Result<Unit> {
        return try {
            ArcGISEnvironment.license.checkIfEditingAllowed()
            // Loading first means a load failure ends the call as a failed Result before any move
            // request is sent.
            portalItem.load().getOrThrow()
            moveItem(portalItem, toFolder)
        } catch (e: Throwable) {
            // CancellationException is rethrown so coroutine cancellation reaches the caller.
            // Every other throwable becomes a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * Sends a request to move an item to a given portal folder.
     */
    private suspend fun moveItem(portalItem: PortalItem, toFolder: PortalFolder?): Result<Unit> = runCatching {
        // A null folder sends no folder id, which moves the item to the root folder.
        val response = if (toFolder != null) {
            PortalUserMoveItemRequest(portal.url, username, portalItem, toFolder.folderId).response(portal.authenticationMode).getOrThrow()
        } else {
            PortalUserMoveItemRequest(portal.url, username, portalItem).response(portal.authenticationMode).getOrThrow()
        }
        val result = json.decodeFromString<PortalItemMoveDeleteResult>(response)
        when {
            result.success -> Unit
            else -> {
                // Use the error code from the result, or the unknown core error code if the result has no error.
                val errorCode = result.error?.code ?: CoreErrorType.UNKNOWN.value
                // The folder appears in the message through its toString(), so a root move prints
                // "null".
                throw Portal.createServiceException("Failed to move portal item with ID ${portalItem.itemId} to folder $toFolder.",
                    errorCode, result.error?.message)
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Moves portal items to a given folder.
     *
     * @param portalItems a collection of [PortalItem]s to be moved.
     * @param toFolder the [PortalFolder] to move [portalItems]. Null represents a move to the root folder.
     * @return A [Result] object that contains a collection of [PortalItemMoveError]s for each item unsuccessfully moved if the operation was executed successfully,
     * otherwise contains a failure.
     */
    public suspend fun movePortalItems(
        portalItems: Iterable<PortalItem>,
        toFolder: PortalFolder? = null
    ): Result<List<PortalItemMoveError>> = runCatching {
        ArcGISEnvironment.license.checkIfEditingAllowed()
        // The ids go to the server as one comma-separated string, e.g. items "a1" and "b2" give
        // "a1,b2". An empty collection gives an empty string.
        val ids = portalItems.joinToString(",") { it.itemId }
        // With no folder, "/" is sent as the folder id, which stands for the root folder.
        val folderId = toFolder?.folderId ?: "/"
        val response = PortalUserMoveItemsRequest(portal.url, username, ids, folderId)
            .response(portal.authenticationMode)
            .getOrThrow()
        val result = json.decodeFromString<PortalItemMoveDeleteResults>(response)

        // Only failed results that carry an error object are reported. A failed result without one
        // is dropped, so an empty list means no item reported an error, not that every item moved.
        result.results.filter { !it.success }.mapNotNull { itemResult ->
            itemResult.error?.let {
                PortalItemMoveError(it.code, it.message, itemResult.itemId)
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Adds portal [portalItem] to this portal user's favorites.
     */
    public suspend fun addToFavorites(portalItem: PortalItem): Result<Unit> = runCatching<Unit> {
        // Ensure portal is loaded.
        portal.load().getOrThrow()

        // Shares PortalItem with the favorited group.
        val itemShareResponse = PortalUserItemShareRequest(
            portalUrl = portal.url,
            portalItem = portalItem,
            everyone = false,
            organization = false,
            groups = listOf(favoritesGroupId)
        ).response(portal.authenticationMode).getOrThrow()

        // Deserializes the share response and returns the notSharedWith list.
        val notSharedWith = json.decodeFromString<PortalItemShareResult>(itemShareResponse).notSharedWith

        // Throws if the item could not be shared with the favorites group.
        if (notSharedWith.contains(favoritesGroupId)) {
            // Failure is detected only when the favorites group id is listed in notSharedWith. A
            // response that omits it counts as success.
            throw Portal.createServiceException("Failed to add the portal item to favorites folder.")
        }

        // The server-side share succeeded, so the item's local access value is brought in line
        // with it.
        portalItem.tryUpdateAccessProperty()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Removes portal [portalItem] from this portal user's favorites.
     */
    public suspend fun removeFromFavorites(portalItem: PortalItem): Result<Unit> = runCatching<Unit> {
        // Ensure portal is loaded.
        portal.load().getOrThrow()

        // Execute remove from favorites status.
        val itemUnshareResponse = PortalUserItemUnshareRequest(
            portalUrl = portal.url,
            portalItem = portalItem,
            groups = listOf(favoritesGroupId)
        ).response(portal.authenticationMode).getOrThrow()

        // Deserializes the unshare response and returns the notUnsharedFrom list.
        val notUnsharedFrom = json.decodeFromString<PortalItemUnshareResult>(itemUnshareResponse).notUnsharedFrom

        // Throws if the item could not be unshared from the favorites group.
        if (notUnsharedFrom.contains(favoritesGroupId)) {
            // Failure is detected only when the favorites group id is listed in notUnsharedFrom. A
            // response that omits it counts as success.
            throw Portal.createServiceException("Failed to remove the portal item from favorites folder.")
        }

        // The server-side unshare succeeded, so the item's local access value is brought in line
        // with it.
        portalItem.tryUpdateAccessProperty()
    }.onFailure { if (it is CancellationException) throw it }

    override fun toJson(): String {
        // Before data is available this returns an empty string, not a JSON object.
        return loadableData.getOrNull()?.toJson().orEmpty()
    }

    override fun cancelLoad() {
        loadableData.cancelLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableData.loadStatus

    /**
     * Loading is delegated to loadableData. Until it succeeds, the string and list properties read
     * empty and the nullable ones read null.
     */
    override suspend fun load(): Result<Unit> = loadableData.load()

    override suspend fun retryLoad(): Result<Unit> = loadableData.retryLoad()
}
