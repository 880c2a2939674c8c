/*
 * Combines a group title and owner into one query that requires both to match.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
public data class GroupQueryInfo(
    val title: String, val owner: String
) {
    /**
     * Built once at construction, e.g. title Maps and owner kim give title:"Maps" AND owner:"kim".
     */
    val queryString: String = "title:\"${title}\" AND owner:\"${owner}\""
}
