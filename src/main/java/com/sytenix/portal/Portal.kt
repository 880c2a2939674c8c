package com.sytenix.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseInfo
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.exceptions.ServiceException
import com.sytenix.http.internal.portal.PortalGroupsSearchRequest
import com.sytenix.http.internal.portal.PortalInfoRequest
import com.sytenix.http.internal.portal.PortalItemsSearchRequest
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.io.decodePortalItemsSearchResults
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePortal
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.internal.PortalGroupSearchResults
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// Same as runCatching, except that a cancellation is rethrown instead of being captured.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    runCatching(block).onFailure { if (it is CancellationException) throw it }

/**
 * An ArcGIS portal, such as ArcGIS Online or an ArcGIS Enterprise portal.
 *
 * See the [Loadable] interface documentation for general information about the life cycle of a Portal object.
 *
 * Load the portal with [load] before reading its properties. Portals that require authentication
 * are created with the [Connection.Authenticated] connection type.
 */
public class Portal internal constructor(
    internal val corePortal: CorePortal,
    addToCache: Boolean,
    private val portalLoader: PortalLoader = PortalLoader(corePortal)
) : Loadable {

    /**
     * Set only through setPortalInfoOrError.
     */
    private var _portalInfo: PortalInfo? = null

    /**
     * When true and the connection is [Connection.Authenticated], requests made by this portal
     * require ArcGIS authentication.
     */
    internal var shouldForceArcGISAuthentication = AtomicBoolean(false)

    /**
     * The locale of this portal.
     */
    private var _local: Locale? = Locale(Locale.getDefault().determineCultureWithNewIso())
    /**
     * The initial value is derived from the device's default locale.
     */
    public var locale: Locale?
        get() = _local
        set(value) {
            // A new locale is normalized the same way as the default one. Null stays null.
            _local = value?.run { Locale(determineCultureWithNewIso()) }
        }

    /**
     * The information of this portal.
     */
    public val portalInfo: PortalInfo?
        get() = _portalInfo

    /**
     * The url of this portal.
     */
    private lateinit var _url: String
    public val url: String
        get() {
            // The URL is read from the core portal only once and then cached. The public
            // constructor sets it directly, so only factory-created wrappers reach the core here.
            if (this::_url.isInitialized) {
                return _url
            }
            _url = corePortal.url
            return _url
        }

    /**
     * The user of this portal, taken from its [portalInfo], if any.
     */
    public val user: PortalUser?
        get() = portalInfo?.user

    /**
     * The version of this Portal. This may be used to determine the APIs available for this Portal.
     */
    public val version: PortalVersion?
        get() = portalInfo?.version


    /**
     * Only the public constructor sets the connection, so factory-created portals stay anonymous.
     */
    private var _connection: Connection = Connection.Anonymous
    /**
     * The type of connection used for this portal.
     */
    public val connection: Connection
        get() = _connection

    /**
     * The authentication mode to use for requests.
     */
    internal val authenticationMode: ArcGISAuthenticationMode
        get() = when (connection) {
            is Connection.Anonymous -> ArcGISAuthenticationMode.ConditionallyAllowed
            is Connection.Authenticated -> if (shouldForceArcGISAuthentication.get()) ArcGISAuthenticationMode.Required
            else ArcGISAuthenticationMode.Allowed
        }

    /**
     * Portals created with this constructor are always added to the wrapper cache.
     */
    public constructor(url: String, connection: Connection = Connection.Anonymous) :
            this(CorePortal(url), true) {
        _url = url
        _connection = connection
    }

    /**
     * The ArcGIS Online helper goes through the public constructor, so that portal is cached as
     * well.
     */
    public companion object {
        /**
         * Create an ArcGIS Online portal instance with the given [connection].
         */
        public fun arcGISOnline(connection: Connection): Portal =
            Portal("https://www.arcgis.com", connection)

        /**
         * Unknown keys are ignored so that extra fields in portal responses do not fail decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * The message and the extra detail are joined with a colon. For example, "Request failed"
         * with "timeout" gives "Request failed: timeout". With no detail, only the message is
         * used.
         */
        internal fun createServiceException(
            message: String,
            code: Int? = null,
            additionalMsg: String? = null
        ) = ServiceException(
            code,
            additionalMsg?.let { "$message: $it" } ?: message
        )
    }

    init {
        // Caching maps this core portal back to this wrapper, so the factory returns the same
        // object for it.
        if (addToCache) {
            // cache this wrapper for its core object
            Factory.cache(corePortal, this)
        }
        // The loader needs this portal before any load is started.
        portalLoader.portal = this

        // the core object requests the portal info through this callback
        corePortal.setPortalInfoRequestCallback {
            // The callback returns at once. The request runs later as a coroutine in the ArcGIS
            // environment scope, not on the caller's thread.
            ArcGISEnvironment.scope.launch { portalInfoRequest(this@Portal) }
        }
    }

    /**
     * Fetches [PortalInfo] for this portal. This [PortalInfo] should contain all
     * the base information from the ArcGIS REST about the portal.
     *
     * @param authenticationMode the authentication mode of the request.
     */
    internal suspend fun fetchPortalInfo(authenticationMode: ArcGISAuthenticationMode): Result<PortalInfo> =
        runCatchingCancellable {
            // The request uses this portal's connection type. A response that cannot be parsed
            // fails the Result with a SerializationException instead of returning null.
            val portalInfoResponseText =
                PortalInfoRequest(url, connection).response(authenticationMode).getOrThrow()
            PortalInfo.fromJsonOrNull(portalInfoResponseText, this)
                ?: throw SerializationException("failed to deserialize PortalInfo")
        }

    /**
     * Fetches the featured items from this Portal's featured content.
     * @return a [Result] with a list of [PortalItem]
     */
    public suspend fun fetchFeaturedItems(): Result<List<PortalItem>> = runCatchingCancellable {
        // A successful load is expected to have set the portal info that the `!!` below relies on.
        // If it has not, the resulting exception is returned in the Result.
        load().getOrThrow()
        // The items are those of the first group that the featured items group query finds. Without
        // that query the result is an empty list.
        portalInfo!!.featuredItemsGroupQuery?.let { featuredItemsGroupQuery ->
            itemsFromQueries(
                PortalQueryParameters(featuredItemsGroupQuery), PortalQueryParameters()
            ).getOrThrow()
        } ?: listOf()
    }

    /**
     * Fetches the homepage's featured content from this Portal.
     * @return a [Result] with a list of [PortalItem]
     */
    @Deprecated(
        message = "Deprecated without replacement as of version 200.4.0. " +
                "This method uses the legacy home page which has been phased out of use in the ArcGIS Online home app.",
        level = DeprecationLevel.WARNING
    )
    public suspend fun fetchHomePageFeaturedContent(): Result<List<PortalItem>> = runCatchingCancellable {
        load().getOrThrow()

        // Without a home page query the result is an empty list rather than a failure.
        portalInfo!!.homePageFeaturedContentGroupQuery?.let { queryParameters ->
            val portalResult = findItems(PortalQueryParameters(queryParameters)).getOrThrow()
            portalResult.results
        } ?: emptyList()
    }

    // Creates a list with the PortalItems of a portal group.
    //
    // perform two searches, one for the group and one for the actual items:
    //
    // 1. use the first to obtain a group from which items are searched
    // 2. the group obtained from the first query is used to restrict the second query to the group
    //
    // This effectively queries for all the items from a portal group.
    // Failures of the item search are not reported; the items found so far are returned.
    //
    private suspend fun itemsFromQueries(
        groupQueryParameters: PortalQueryParameters,
        queryParameters: PortalQueryParameters
    ): Result<List<PortalItem>> = runCatchingCancellable {
        load().getOrThrow()
        val groupResults = findGroups(groupQueryParameters).getOrThrow()
        // When no group matches, no item search is made and the result is an empty list, not a
        // failure.
        if (groupResults.results.isEmpty()) {
            emptyList()
        } else {
            // add the first group's ID to the query parameters
            queryParameters.addGroupId(groupResults.results.first().id)
            val items: MutableList<PortalItem> = mutableListOf()
            // The list is filled in place, so items from pages fetched before a failure are kept.
            findAllItems(queryParameters, items)
            items
        }
    }

    // fetches all the items from the query parameters with the specified limit
    // adds the queried items to the list provided as an argument
    // the list of items can be grown as other calls to findAllItems is made
    internal suspend fun findAllItems(
        queryParameters: PortalQueryParameters,
        foundItems: MutableList<PortalItem>,
        limit: Int = 100
    ): Result<Unit> = runCatchingCancellable {
        // This mutates the caller's query parameters. Each next page gets the same limit again, so
        // every request asks for at most `limit` items.
        queryParameters.limit = limit
        val portalResult = findItems(queryParameters).getOrThrow()
        foundItems += portalResult.results
        var next = portalResult.nextQueryParameters
        // Paging stops only when a result has no next query parameters. A failing page throws out
        // of the loop, but pages already added stay in `foundItems`.
        while (next != null) {
            next.limit = limit
            val nextPortalResult = findItems(next).getOrThrow()
            foundItems += nextPortalResult.results
            next = nextPortalResult.nextQueryParameters
        }
    }

    // Pass a transformation closure to create a list of another type of object from the list of found portal items.
    private suspend fun <T> mapItemsFromQueries(
        groupQueryParameters: PortalQueryParameters,
        queryParameters: PortalQueryParameters,
        mapping: (PortalItem) -> T
    ): Result<List<T>> = runCatchingCancellable {
        // The mapping runs only after all pages of items have been fetched.
        val items = itemsFromQueries(
            groupQueryParameters,
            queryParameters
        ).getOrThrow()
        items.map(mapping)
    }

    /**
     * Fetches the 3D [Basemap]s from this Portal.
     * @return a [Result] with a list of [Basemap]
     */
    public suspend fun fetch3DBasemaps(): Result<List<Basemap>> = runCatchingCancellable {
        load().getOrThrow()
        // A portal without this gallery query yields an empty list.
        portalInfo?.basemap3DGalleryGroupQuery?.let { portalGroupQuery ->
            val queryParameters = PortalQueryParameters(portalGroupQuery)
            val webSceneOnly = PortalQueryParameters.items(listOf(PortalItemType.WebScene))
            // 3D basemaps are limited to web scene items, while the 2D galleries below are limited
            // to web maps.
            mapItemsFromQueries(queryParameters, webSceneOnly) { Basemap(it) }.getOrThrow()
        } ?: emptyList()
    }

    /**
     * Fetches the default [Basemap]s from this Portal.
     * @return a [Result] with a list of [Basemap]
     */
    public suspend fun fetchBasemaps(): Result<List<Basemap>> = runCatchingCancellable {
        load().getOrThrow()
        portalInfo?.basemapGalleryGroupQuery?.let { portalGroupQuery ->
            val queryParameters = PortalQueryParameters(portalGroupQuery)
            val webMapOnly = PortalQueryParameters.items(listOf(PortalItemType.WebMap))
            mapItemsFromQueries(queryParameters, webMapOnly) { Basemap(it) }.getOrThrow()
        } ?: emptyList()
    }

    /**
     * Fetches the developer [Basemap]s from this Portal.
     * @return a [Result] with a list of [Basemap]
     */
    public suspend fun fetchDeveloperBasemaps(): Result<List<Basemap>> = runCatchingCancellable {
        load().getOrThrow()
        portalInfo?.developerBasemapGalleryGroupQuery?.let { portalGroupQuery ->
            val queryParameters = PortalQueryParameters(portalGroupQuery)
            val webMapOnly = PortalQueryParameters.items(listOf(PortalItemType.WebMap))
            mapItemsFromQueries(queryParameters, webMapOnly) { Basemap(it) }.getOrThrow()
        } ?: emptyList()
    }

    /**
     * Fetches the featured [PortalGroup]s from this Portal.
     * @return a [Result] with a list of [PortalGroup]
     */
    public suspend fun fetchFeaturedGroups(): Result<List<PortalGroup>> = runCatchingCancellable {
        load().getOrThrow()
        val featuredGroups = mutableListOf<PortalGroup>()
        // Loading was done just above, so the search that skips loading is used for each query.
        portalInfo!!.featuredGroupsQueries.forEach { queryParameters ->
            val items = findGroupsWithQueryParameters(PortalQueryParameters(queryParameters)).getOrThrow()
            featuredGroups.addAll(items.results)
        }
        featuredGroups
    }

    /**
     * Fetches the [LicenseInfo] from this Portal.
     * @return a [Result] with a [LicenseInfo]
     */
    public suspend fun fetchLicenseInfo(): Result<LicenseInfo> = runCatchingCancellable {
        load().getOrThrow()
        // The core's asynchronous license request is wrapped and awaited, and its element is
        // converted to the public LicenseInfo.
        val coreElem = CoreTaskWrapper.Factory.convertToPublic(corePortal.fetchLicenseInfoAsync())!!
            .await { coreElem: CoreElement ->
                LicenseInfo.Factory.convertToPublic(coreElem.valueAsLicenseInfo)!!
            }
        coreElem
    }

    /**
     * Fetches the Styles from this Portal.
     * @return a [Result] with a list of PortalItems.
     */
    public suspend fun fetchStyles(): Result<List<PortalItem>> = runCatchingCancellable {
        load().getOrThrow()
        // Empty query parameters apply no type filter, so all items of the first matching group
        // are returned.
        portalInfo?.stylesGroupQuery?.let { stylesGroupQuery ->
            itemsFromQueries(
                PortalQueryParameters(stylesGroupQuery), PortalQueryParameters()
            ).getOrThrow()
        } ?: listOf()
    }

    /**
     * Fetches the Symbol Sets from this Portal.
     * @return a [Result] with a list of PortalItems.
     */
    public suspend fun fetchSymbolSets(): Result<List<PortalItem>> = runCatchingCancellable {
        load().getOrThrow()
        // Same as styles: no type filter, and the first matching group only.
        portalInfo?.symbolSetsGroupQuery?.let { symbolSetsGroupQuery ->
            itemsFromQueries(
                PortalQueryParameters(symbolSetsGroupQuery), PortalQueryParameters()
            ).getOrThrow()
        } ?: listOf()
    }

    /**
     * Fetches the default vector [Basemap]s from this Portal.
     * @return a [Result] with a list of [Basemap]
     */
    public suspend fun fetchVectorBasemaps(): Result<List<Basemap>> = runCatchingCancellable {
        load().getOrThrow()
        portalInfo?.vectorBasemapGalleryGroupQuery?.let { portalGroupQuery ->
            val queryParameters = PortalQueryParameters(portalGroupQuery)
            val webMapOnly = PortalQueryParameters.items(listOf(PortalItemType.WebMap))
            mapItemsFromQueries(queryParameters, webMapOnly) { Basemap(it) }.getOrThrow()
        } ?: emptyList()
    }

    /**
     * Executes an asynchronous operation to find [PortalGroup]s with the given [queryParameters].
     * @return a [Result] with a [PortalQueryResultSet] of [PortalGroup]
     */
    public suspend fun findGroups(queryParameters: PortalQueryParameters): Result<PortalQueryResultSet<PortalGroup>> =
        runCatchingCancellable {
            // Loading first makes the organization ID available for searches that are not public.
            load().getOrThrow()
            findGroupsWithQueryParameters(queryParameters).getOrThrow()
        }

    /**
     * Executes an asynchronous operation to find [PortalItem]s with the given [queryParameters].
     * @return a [Result] with a [PortalQueryResultSet] of [PortalItem]
     */
    public suspend fun findItems(queryParameters: PortalQueryParameters): Result<PortalQueryResultSet<PortalItem>> =
        runCatchingCancellable {
            load().getOrThrow()
            // Items are searched against this portal's URL with the caller's query parameters.
            val request = PortalItemsSearchRequest(url, queryParameters.getRequestParameters())
            val portalItemsResultsResponse = request.response(authenticationMode).getOrThrow()
            val portalItemsSearchResult =
                json.decodePortalItemsSearchResults(portalItemsResultsResponse, this)
            // The next query parameters come from the server's next start value, and the result
            // set carries them for paging.
            val nextRequestParameters =
                queryParameters.nextRequestParameters(portalItemsSearchResult.nextStart)
            PortalQueryResultSet(
                queryParameters,
                nextRequestParameters,
                portalItemsSearchResult.total,
                portalItemsSearchResult.results
            )
        }

    // Searches the groups of this portal without loading it first.
    private suspend fun findGroupsWithQueryParameters(
        queryParameters: PortalQueryParameters
    ): Result<PortalQueryResultSet<PortalGroup>> =
        runCatchingCancellable {
            val publicSearch = queryParameters.searchPublic
            // Public searches send an empty organization ID. Other searches use the organization
            // of the loaded portal info, or an empty ID if no info has been set yet.
            val orgId = if (publicSearch) "" else portalInfo?.organizationId ?: ""
            val request = PortalGroupsSearchRequest(
                url,
                queryParameters.getRequestParameters(false, orgId)
            )
            // The same authentication mode as item searches applies: required only when forced on
            // an authenticated connection.
            val portalGroupsResultResponse = request.response(authenticationMode).getOrThrow()
            // convert it to a PortalQueryResultSet
            json.decodeFromString(
                PortalGroupSearchResults.serializer(),
                portalGroupsResultResponse
            ).toPortalQueryResultSet(queryParameters, this@Portal)
        }

    /**
     * Called with the outcome of a portal info request, either the info or an error.
     */
    internal fun setPortalInfoOrError(portalInfo: PortalInfo?, userDefinedError: Throwable?) {
        // Without an error, an existing portal info is never replaced. With an error, the stored
        // info is overwritten even by null, and both the info and the error go to the core portal.
        if (userDefinedError == null && _portalInfo != null) {
            // without an error, an already set portal info is kept
            return
        }

        _portalInfo = portalInfo
        corePortal.setPortalInfoOrError(
            portalInfo?.corePortalInfo,
            userDefinedError
        )
    }

    /**
     * The type of an ArcGIS portal connection.
     */
    public sealed class Connection {
        /**
         * Indicates the portal does not require authentication.
         */
        public object Anonymous : Connection()
        /**
         * Indicates the portal requires authentication.
         */
        public object Authenticated : Connection()
    }

    /**
     * Cancels the asynchronous create / load operation.
     */
    override fun cancelLoad() {
        portalLoader.cancelLoad()
    }

    /**
     * Represents the current [LoadStatus] of the Loadable object.
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = portalLoader.loadStatus

    /**
     * Loads the resource represented by this object asynchronously. Returns a [Result] with an object of [Unit].
     */
    override suspend fun load(): Result<Unit> = portalLoader.load()

    /**
     * Retries loading a Loadable Object. Returns a [Result] with an object of [Unit].
     */
    override suspend fun retryLoad(): Result<Unit> = portalLoader.retryLoad()

    /**
     * The factory that returns a [Portal] for a given [CorePortal]
     */
    internal object Factory : WrapperCachingFactory<CorePortal, Portal>(
        { corePortal: CorePortal, addToCache: Boolean -> Portal(corePortal, addToCache) }
    )
}

/**
 * Forces a fetch of [PortalInfo] if it has no user. This is a no-op if the result is a failure, if the [Portal] is
 * not authenticated or if the [PortalInfo] already has a user.
 * Setting the flag [Portal.shouldForceArcGISAuthentication] will force the application to
 * prompt for credentials
 */
internal suspend fun Result<PortalInfo>.refetchPortalInfoIfNeeded(portal: Portal): Result<PortalInfo> = when {
    // not successful, just return the result
    isFailure -> this
    // we must be authenticated to be able fetch the portal info.
    portal.connection !is Portal.Connection.Authenticated -> this
    // the portal info already has a user.
    getOrNull()?.user != null -> this
    else -> {
        // prompt for credentials
        portal.shouldForceArcGISAuthentication.set(true)
        // Setting the flag before the call lets this fetch prompt for credentials. Its result
        // replaces the original one, even on failure, and is returned without being checked again.
        portal.fetchPortalInfo(portal.authenticationMode)
    }
}

/**
 * Answers a portal info request of the core portal: the info is fetched, again with credentials
 * when needed, and the info or the error is handed to [portal].
 */
private suspend fun portalInfoRequest(portal: Portal) {
    portal.fetchPortalInfo(portal.authenticationMode).refetchPortalInfoIfNeeded(portal)
        .onSuccess { portal.setPortalInfoOrError(it, null) }
        .onFailure { portal.setPortalInfoOrError(null, it) }
}

/**
 * Returns the CoreElement that corresponds to the [Portal].
 */
internal val Portal.coreElementForPortal: CoreElement
    get() = CoreElement.fromPortal(corePortal)
