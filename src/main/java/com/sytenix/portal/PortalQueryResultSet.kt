package com.sytenix.portal

/** The results of a search query.
 */
public data class PortalQueryResultSet<out T>(
    val queryParameters: PortalQueryParameters,
    val nextQueryParameters: PortalQueryParameters? = null,

    /**
     * The total number of results that exist for the search query being processed, regardless of the
     * value of the query parameters limit. This allows users to know if more results exist beyond
     * the ones that have been returned so far, and the total results available.
     */
    val totalResults: Int = 0,

    val results: List<T> = emptyList(),
)
