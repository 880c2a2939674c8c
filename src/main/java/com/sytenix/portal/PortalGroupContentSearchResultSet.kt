package com.sytenix.portal

import com.sytenix.mapping.PortalItem

/**
 * A representation of one 'page' of search results (a.k.a. a request "Step").
 *
 * @property searchParameters The parameters for which this page of results was queried.
 * @property nextSearchParameters The parameters required to query the next page of results.
 * @property totalResults The total number of results available for the original search parameters.
 * This could be more than the number of results in the list.
 * @property results The results.
 */
public data class PortalGroupContentSearchResultSet(
    val searchParameters: PortalGroupContentSearchParameters,
    val nextSearchParameters: PortalGroupContentSearchParameters? = null,
    val totalResults: Int = 0,
    val results: List<PortalItem> = emptyList(),
)
