package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.httpcore.Request

/**
 * Input parameters for performing a portal search group item request.
 *
 * The user can specify the group along with the query, filter for public items and sort the results
 * by a specified field name and order.
 *
 * @property boundingBox A geo-spatial envelope used to filter the search results
 * @property categories Filters items with the given categories
 * @property limit The maximum number of results to be included in the result set. The max number
 * is 100.
 * @property query An Arcgis query string
 * @property searchPublic Whether to search for public items only or to search the entirety of
 * portal
 * @property sortField The field to sort the search results by. The default value is an empty string.
 * @property sortOrder The order to sort the search results
 * @property startIndex The index for paging the search results.
 */
public class PortalGroupContentSearchParameters private constructor(){

    public var boundingBox: Envelope? = null

    /**
     * Created on first access; callers fill it in place because the list reference itself cannot
     * be replaced.
     */
    public val categories: MutableList<String> by lazy { mutableListOf() }

    private var _limit: Int = 10

    /**
     * The maximum number of results to be included in the result set. The max number
     * is 100.
     */
    public var limit: Int
        get() = _limit
        set(value) {
            // Only the upper bound is enforced: 250 becomes 100, while zero or negative values are
            // stored unchanged.
            _limit = value.coerceAtMost(100)
        }

    /**
     * Settable only from inside the class, so the companion factories are the sole way to give a
     * search its query.
     */
    public var query: String = ""
        private set

    /**
     * Whether to search for public items only or to search the entirety of
     * portal
     */
    public var searchPublic: Boolean = true

    /**
     * The field to sort the search results by. The default value is an empty string.
     */
    public var sortField: String = ""

    /**
     * The order to sort the search results
     */
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending

    /**
     * The index for paging the search results
     */
    public var startIndex: Int = 1

    /**
     * Generates the request parameters for this search.
     *
     * @return the request parameters
     */
    internal fun getRequestParameters(organizationId: String = ""): List<Request.Parameter> {
        // The query goes into the constructor and the other fields are copied across, so group
        // content searches reuse the same request parameter encoding.
        return PortalQueryParameters(query).apply {
            limit = this@PortalGroupContentSearchParameters.limit
            startIndex = this@PortalGroupContentSearchParameters.startIndex
            boundingBox = this@PortalGroupContentSearchParameters.boundingBox
            categories.addAll(this@PortalGroupContentSearchParameters.categories)
            sortField = this@PortalGroupContentSearchParameters.sortField
            sortOrder = this@PortalGroupContentSearchParameters.sortOrder
            searchPublic = this@PortalGroupContentSearchParameters.searchPublic
        }.getRequestParameters(organizationId = organizationId)
    }

    /**
     * Produces parameters for the next page in the results.
     *
     * @return PortalGroupContentSearchParameters or null if not available.
     */
    internal fun nextRequestParameters(nextStart: Int): PortalGroupContentSearchParameters? {
        // nextStart is set to -1 if no more results
        if (nextStart < 0) {
            // A negative nextStart marks the last page, so paging stops here.
            return null
        } else {
            // A fresh instance that differs only in startIndex; categories are added into the new
            // instance's own list, so later edits to either list do not affect the other.
            return PortalGroupContentSearchParameters().apply {
                // nextRequestParameters will have only a start index difference so
                // all parameters should be the same.
                query = this@PortalGroupContentSearchParameters.query
                // Passes through the setter again, but the stored value is already at most 100, so
                // it is unchanged.
                limit = this@PortalGroupContentSearchParameters.limit
                sortField = this@PortalGroupContentSearchParameters.sortField
                sortOrder = this@PortalGroupContentSearchParameters.sortOrder
                startIndex = nextStart
                searchPublic = this@PortalGroupContentSearchParameters.searchPublic
                boundingBox = this@PortalGroupContentSearchParameters.boundingBox
                categories.addAll(this@PortalGroupContentSearchParameters.categories)
            }
        }
    }

    public companion object {
        /**
         * Creates a portal item query by id.
         *
         * @param itemId the id of the item to find
         * @return the query after added params
         */
        public fun item(itemId: String): PortalGroupContentSearchParameters =
            PortalGroupContentSearchParameters().apply {
                // query's query param is set inside of PortalQueryParameters.item() function
                query = PortalQueryParameters.item(itemId).query
            }

        /**
         * Creates a portal item query
         *
         * @param types the item type you wish to search for
         * @param owner the owner/user of the items
         * @param searchQuery a query string to search for
         */
        public fun items(
            types: Iterable<PortalItemType> = emptyList(),
            owner: String = "",
            searchQuery: String = ""
        ): PortalGroupContentSearchParameters {
            return PortalGroupContentSearchParameters().apply {
                query = PortalQueryParameters.items(types, owner, "", searchQuery).query
            }
        }

        /**
         * Creates a portal item query
         *
         * @param query the query string to search requested group for.
         */
        public fun query(query: String): PortalGroupContentSearchParameters =
            PortalGroupContentSearchParameters().apply {
                // The explicit receiver is needed because the parameter named query shadows the
                // property.
                this.query = query
            }
    }
}
