package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.Request

/** Parameters for a search query.
 *  */
public class PortalQueryParameters(
    query: String = "",
    public var boundingBox: Envelope? = null,
    public var limit: Int = 10
){
    /** Categories for the query.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public val categories: MutableList<String> by lazy { mutableListOf() }

    /** The query string.
     */
    public var query: String = query
        /**
         * Only the factory helpers and nextRequestParameters change the query, so callers build it
         * through groups, items or item.
         */
        private set

    /** Whether public items should be part of the search results (`true`) or not.
     */
    public var searchPublic: Boolean = true

    /** Add this sort field to the request.
     */
    public var sortField: String = ""

    /** Order to use when sorting data.
     */
    public var sortOrder: PortalQuerySortOrder = PortalQuerySortOrder.Ascending

    /** Used to request the next set of results from the server
     */
    public var startIndex: Int = 1

    /** Builds the request parameters for this query.
     */
    internal fun getRequestParameters(findItems: Boolean = true, organizationId: String = ""): List<Request.Parameter>
    {
        val parameters = mutableListOf<Request.Parameter>()

        val query =
        if (query.isNotEmpty())
            query
        else
        {
            // If no query supplied, search the whole date range up to now.
            val defaultStartDate = "0".padStart(10, '0')
            val defaultSortField: String
            val defaultQuery: String
            // Both branches build the same range and differ only in the field: "uploaded:" for
            // items, "created:" for groups. The start is ten zeros, and the end is the current
            // milliseconds prefixed with six zeros, so a 13-digit value becomes 19 digits.
            if (findItems) {
                defaultSortField = "uploaded:"
                val endDate = System.currentTimeMillis()
                defaultQuery = "${defaultSortField} [$defaultStartDate TO 000000${endDate}]"
            } else {
                defaultSortField = "created:"
                val endDate = System.currentTimeMillis()
                defaultQuery = "${defaultSortField} [$defaultStartDate TO 000000${endDate}]"
            }
            defaultQuery
        }

        if (organizationId.isNotEmpty())
            parameters.add(Request.Parameter("q", "$query AND orgid:$organizationId"))
        else
            parameters.add(Request.Parameter("q", query))

        // Each category becomes its own repeated "categories" parameter, and an empty list adds
        // none.
        categories.forEach { category ->
            parameters.add(Request.Parameter("categories", category))
        }
        parameters.add(Request.Parameter("sortOrder", sortOrder.encoding))
        parameters.add(Request.Parameter("num", limit.toString()))
        parameters.add(Request.Parameter("start", startIndex.toString()))
        // Added only when a box is set, because getBboxString dereferences boundingBox with !!.
        // A box that cannot be projected to WGS84 gives an empty string and is left out.
        boundingBox?.let{
            val bboxString = getBboxString()
            if (bboxString.isNotEmpty())
                parameters.add(Request.Parameter("bbox", bboxString))
        }
        // An empty sort field is left out rather than sent blank.
        if (sortField.isNotEmpty())
            parameters.add(Request.Parameter("sortField", sortField))

        return parameters
    }

    /** Returns PortalQueryParameters configured to continue the query for the next set of PortalItems.
     */
    internal fun nextRequestParameters(nextStart: Int): PortalQueryParameters? {
        // A negative start means there are no more results.
        if (nextStart < 0)
            // Null tells the caller that paging is finished.
            return null

        // Every field except startIndex is carried over, so the next page repeats the same search.
        return PortalQueryParameters().apply {
            query = this@PortalQueryParameters.query
            limit = this@PortalQueryParameters.limit
            sortField = this@PortalQueryParameters.sortField
            sortOrder = this@PortalQueryParameters.sortOrder
            startIndex = nextStart // This is the only change
            searchPublic = this@PortalQueryParameters.searchPublic
            boundingBox = this@PortalQueryParameters.boundingBox
            // The entries are copied into the new instance's own list, so later edits to either
            // list leave the other alone.
            categories.addAll(this@PortalQueryParameters.categories)
        }
    }

    /** Update query string for fetching groups.
     */
    private fun setQueryForGroups(owner: String, title: String)
    {
        addGroupOwner(owner)
        addTitle(title)
    }

    /** Create query string for fetching certain PortalItemTypes.
     */
    private fun setQueryForItemsOfTypes(
        types: Iterable<PortalItemType>,
        owner: String,
        groupId: String,
        search: String)
    {
        val typesList = types.toList()
        // With no types the query stays as it was, so owner, group and search may start it.
        if (typesList.isNotEmpty())
        {
            // A single type is used bare, while several are joined as ((A) OR (B)).
            query =
            if (typesList.count() == 1)
                getPortalItemTypeString(typesList.first())
            else
                getPortalItemTypesString(types)
        }
        // Terms are appended in the order owner, group, search, each joined with AND.
        addGroupOwner(owner)
        addGroupId(groupId)
        addSearchString(search)
    }

    /** Update query string for fetching only the portal item with the given id.
     */
    private fun setQueryForItemsWithId(itemId: String)
    {
        // An empty id leaves the query empty, so the default date-range query is used.
        if (itemId.isNotEmpty())
            query = "id:\"${itemId}\""
    }

    /** Update query string for fetching groups.
     */
    private fun addGroupOwner(owner: String)
    {
        if (owner.isEmpty())
            return

        // Only the first term has no " AND " prefix. For owner "a" then title "b" the result is
        // owner:"a" AND title:"b".
        query += if (query.isEmpty()) "owner:\"" else " AND owner:\""
        query += "$owner\""
    }

    /** Update query string for fetching groups.
     */
    private fun addTitle(title: String)
    {
        if (title.isEmpty())
            return

        query += if (query.isEmpty()) "title:\"" else " AND title:\""
        query += "$title\""
    }

    /** Add search string.
     */
    private fun addSearchString(search: String)
    {
        if (search.isEmpty())
            return

        // A search that follows other terms is parenthesised so that its own operators stay
        // grouped.
        query += if (query.isEmpty()) search else " AND ($search)"
    }

    /** Add group Id.
     */
    internal fun addGroupId(groupId: String)
    {
        if (groupId.isEmpty())
            return

        query += if (query.isEmpty()) "group:\"" else " AND group:\""
        query += "$groupId\""
    }

    /** Get "type:" string for a PortalItemType.
     * Negates subtypes if present.
     */
    private fun getPortalItemTypeString(type: PortalItemType): String
    {
        // Unknown contributes an empty string, which adds no type filter.
        if (type is PortalItemType.Unknown)
            return ""

        var string = "+type:\"${type.encoding}\""
        // Add a -type:"str" element for each other type whose encoding contains this one.
        val str = type.encoding.lowercase()
        // Any other type whose encoding contains this one, ignoring case, is excluded. For "A"
        // with "A B" also defined, the result is +type:"A" -type:"A B".
        PortalItemType::class.sealedSubclasses.mapNotNull { it.objectInstance }
            .filterIsInstance<PortalItemType>()
            .filter { subType ->
                subType != type && subType.encoding.contains(str, ignoreCase = true)
            }
            .forEach { subType ->
                string += " -type:\"" + subType.encoding + "\""
            }
        return string
    }

    /** Get "type:" string for a set of PortalItemTypes.
     */
    private fun getPortalItemTypesString(types: Iterable<PortalItemType>): String
    {
        // Unknown types are dropped before joining, so no empty () term appears.
        return types
            .filter { it !is PortalItemType.Unknown }
            .joinToString(
                separator = ") OR (",
                prefix = "((",
                postfix = "))",
                transform = ::getPortalItemTypeString
            )
    }

    /** Returns the bounding box to use in Portal query requests.
     */
    private fun getBboxString(): String {
        // Project geometry to wgs84 if necessary.
        val bbox =
            if (boundingBox?.spatialReference != SpatialReference.wgs84())
                GeometryEngine.projectOrNull(boundingBox!!, SpatialReference.wgs84()) as? Envelope ?: return ""
            else
                boundingBox!!
        // Returns a string formatted 'minX,minY,maxX,maxY'.
        return "${bbox.xMin},${bbox.yMin},${bbox.xMax},${bbox.yMax}"
    }

    /**
     * These factories set only the query, and every other field keeps its default.
     */
    public companion object {
        /** Returns parameters for a query of groups with the given owner and title.
         */
        public fun groups(owner: String = "", title: String = ""): PortalQueryParameters {
            val parameters = PortalQueryParameters()
            parameters.setQueryForGroups(owner, title)
            return parameters
        }

        /** Returns parameters for a query of items with the given types, group, and search string.
         * Item queries return at most 10 items by default, though this can be configured using
         * PortalQueryParameters.limit.
         */
        public fun items(types: Iterable<PortalItemType> = emptyList(),
                         owner: String = "",
                         groupId: String = "",
                         searchQuery: String = ""
        ): PortalQueryParameters {
            val parameters = PortalQueryParameters()
            parameters.setQueryForItemsOfTypes(types, owner, groupId, searchQuery)
            return parameters
        }

        /** Returns parameters for a query of the item with the given id.
         */
        public fun item(itemId: String): PortalQueryParameters {
            val parameters = PortalQueryParameters()
            parameters.setQueryForItemsWithId(itemId)
            return parameters
        }
    }
}
