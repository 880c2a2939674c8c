package com.sytenix.portal

import com.sytenix.LoadableImplWithData
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.http.internal.portal.PortalGroupUsersRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.io.JsonSerializable
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * Converts [PortalGroupLoadableData] into a [PortalGroup] by using the passed [Portal].
 *
 * @param portal The portal associated with this group.
 * @return The converted group.
 */
public fun PortalGroupLoadableData.toPortalGroup(portal: Portal): PortalGroup {
    // The group takes its id from this data.
    return PortalGroup(
        portal,
        id,
        LoadableImplWithData.createWithPortalGroupLoadableData(this, portal)
    )
}

/**
 * Returns the thumbnail image as a [LoadableImage] for the group.
 *
 * @param portal to get the thumbnail image from
 * @return a [LoadableImage] for the group
 */
public fun PortalGroupLoadableData.getThumbnailImage(portal: Portal): LoadableImage? {
    // Without a thumbnail name there is no image, so null is returned instead of building a URL.
    val uri = thumbnailUri?.let {
        "${portal.url}/sharing/rest/community/groups/$id/info/${it}"
    } ?: return null

    return LoadableImage(uri)
}

/**
 * Represents an element in a [Portal] that groups users and content, used for accessing content or
 * collaborating within a specific set of resources.
 */
public data class PortalGroup internal constructor(
    /**
     * A [Portal] instance that created this group.
     */
    val portal: Portal,

    val id: String,

    private val loadableData: LoadableImplWithData<PortalGroupLoadableData>
) : Loadable, JsonSerializable {

    /**
     * The group starts with only its id; its other properties keep their defaults until load()
     * fetches data from the portal.
     */
    public constructor(portal: Portal, groupId: String) : this(
        portal = portal,
        id = groupId,
        loadableData = LoadableImplWithData.createForPortalGroup(
            baseUrl = portal.url,
            groupId = groupId,
        )
    )

    /**
     * Defines users' content editing and visibility privileges.
     */
    public val access: PortalAccess?
        get() = loadableData.getOrNull()?.access

    /**
     * The time when the group was created.
     */
    public val creationDate: Instant?
        get() = loadableData.getOrNull()?.creationDate

    /**
     * A description of the group.
     */
    public val description: String
        get() = loadableData.getOrNull()?.description ?: ""

    /**
     * Indicates whether the group is invitation-only. A value of `true` means that
     * user can join the group only if they are invited. A value of `false` means
     * that users do not need an invitation to join the group.
     */
    public val isInvitationOnly: Boolean
        get() = loadableData.getOrNull()?.isInvitationOnly ?: false

    /**
     * Indicates whether the group is ["View Only"][PortalAccess.View]. A value of `true` means that
     * users can only view the contents of the group. A value of `false` means that
     * owners and admins have editing privileges in the group.
     */
    public val isViewOnly: Boolean
        get() = loadableData.getOrNull()?.isViewOnly ?: false

    /**
     * The time when the group was modified.
     */
    public val modificationDate: Instant?
        get() = loadableData.getOrNull()?.modificationDate

    /**
     * The group owner's user name.
     */
    public val owner: String
        get() = loadableData.getOrNull()?.owner ?: ""

    /**
     * The phone number used to contact the owner of the group.
     */
    public val phone: String
        get() = loadableData.getOrNull()?.phone ?: ""

    /**
     * The group snippet (the short description of the group).
     */
    public val snippet: String
        get() = loadableData.getOrNull()?.snippet ?: ""

    /**
     * The items field by which to sort the returned search results.
     */
    public val sortField: PortalGroupSortField?
        get() = loadableData.getOrNull()?.sortField

    /**
     * The sort order to apply to the returned search results.
     */
    public val sortOrder: PortalQuerySortOrder
        get() = loadableData.getOrNull()?.sortOrder ?: PortalQuerySortOrder.Ascending

    /**
     * The list of tags for the group classification.
     */
    public val tags: List<String>
        get() = loadableData.getOrNull()?.tags ?: emptyList()

    /**
     * Declared in the body, not the constructor, so this cache is left out of the data class's
     * equals, hashCode and copy.
     */
    private var _thumbnail: LoadableImage? = null

    /**
     * The value of the parameter thumbnail represents group thumbnail image.
     * This is a [LoadableImage] and needs to be loaded before use.
     */
    public val thumbnail: LoadableImage?
        get() {
            // Created once from the loaded data and then reused
            if (_thumbnail == null) {
                // Stays null until the group's data has loaded, so each access retries until a
                // thumbnail can be built.
                _thumbnail = loadableData.getOrNull()?.let { it.getThumbnailImage(portal) }
            }
            return _thumbnail
        }

    /**
     * The group title.
     */
    public val title: String
        get() = loadableData.getOrNull()?.title ?: ""

    override fun toJson(): String {
        // Returns an empty string, not JSON, while the group's data is not loaded.
        return loadableData.getOrNull()?.toJson() ?: ""
    }


    public companion object {

        /**
         * A library-internal Json engine instance that is configured to ignore unknown keys
         * and to encode default values.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /**
         * Creates a PortalGroup from a JSON string.
         */
        public fun fromJsonOrNull(
            jsonString: String,
            portal: Portal,
        ): PortalGroup? {
            // Invalid JSON gives null instead of throwing; the group id comes from the parsed
            // data.
            val jsonData = PortalGroupLoadableData.fromJsonOrNull(jsonString) ?: return null
            // Built from data already present, so the group needs no network load.
            return PortalGroup(
                portal = portal,
                id = jsonData.id,
                loadableData = LoadableImplWithData(jsonData)
            )
        }
    }

    /**
     * Fetches the Group Users.
     */
    public suspend fun fetchGroupUsers(): Result<PortalGroupUsers> {
        return try {
            val request = PortalGroupUsersRequest(
                baseUrl = portal.url,
                groupId = id,
            )
            // The request uses the portal's own authentication mode.
            val result = request.response(portal.authenticationMode)
            val returnValue: Result<PortalGroupUsers> = result.map {
                json.decodeFromString(PortalGroupUsers.serializer(), it)
            }
            // A failed response may carry a CancellationException; throwing it here lets the catch
            // below rethrow it, so coroutine cancellation propagates instead of coming back as a
            // Result.failure.
            returnValue.onFailure { if (it is CancellationException) throw it }
            returnValue
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch, which would otherwise turn cancellation into an
            // ordinary failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Searches items that are contained within the group and meet the search
     * requirements described by the specified [searchParams].
     *
     * @param searchParams describes the search requirements that must be met to return items.
     * @return a [PortalGroupContentSearchResultSet] object.
     */
    public suspend fun findItems(
        searchParams: PortalGroupContentSearchParameters,
    ): Result<PortalGroupContentSearchResultSet> {
        return try {
            // The portal must be loaded so that portalInfo, which supplies the organization id for
            // the search, is available. A failed load throws through getOrThrow and comes back
            // from the catch below as a failure.
            if (portal.loadStatus.value != LoadStatus.Loaded) {
                portal.load().getOrThrow()
            }
            fetchSearchItemResults(searchParams)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Fetches the search results returned by the portal for the specified search
     * parameters.
     */
    private suspend fun fetchSearchItemResults(
        searchParams: PortalGroupContentSearchParameters,
    ): Result<PortalGroupContentSearchResultSet> {
        return try {
            // A public search sends an empty organization id. An empty id is also sent when the
            // loaded portal has no portalInfo.
            val orgId = if (searchParams.searchPublic) "" else {
                portal.portalInfo?.organizationId ?: ""
            }
            val request = PortalItemsSearchRequest(
                baseUrl = portal.url,
                searchParameters = searchParams.getRequestParameters(orgId),
                groupId = this@PortalGroup.id
            )
            val result = request.response(portal.authenticationMode)
            val returnValue: Result<PortalGroupContentSearchResultSet> = if (result.isFailure) {
                // The failure is re-wrapped because the response Result and the return Result have
                // different value types.
                Result.failure(result.exceptionOrNull()!!)
            } else {
                try {
                    val result = json.decodePortalItemsSearchResults(
                        encodedString = result.getOrNull()!!,
                        portal = portal
                    )
                    // The next page's parameters are built from the start index the portal reports
                    // for the following page.
                    val nextParams = searchParams.nextRequestParameters(result.nextStart)
                    Result.success(
                        PortalGroupContentSearchResultSet(
                            searchParameters = searchParams,
                            nextSearchParameters = nextParams,
                            totalResults = result.total,
                            results = result.results
                        )
                    )
                } catch (e: Throwable) {
                    // Malformed or unexpected response JSON becomes a failure rather than an
                    // exception.
                    Result.failure(e)
                }
            }
            // Same rule as in fetchGroupUsers: cancellation wrapped in a Result, whether from the
            // response or from the decode catch above, is thrown rather than returned.
            returnValue.onFailure { if (it is CancellationException) throw it }
            returnValue
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    override fun cancelLoad() {
        loadableData.cancelLoad()
    }

    override suspend fun load(): Result<Unit> {
        return loadableData.load()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableData.loadStatus

    override suspend fun retryLoad(): Result<Unit> {
        return loadableData.retryLoad()
    }
}
