/*
 * Models a portal error response; messageCode and details default when absent.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class PortalResponseError(
    val code: Int,
    val message: String?,
    val messageCode: String? = "",
    val details: List<String> = listOf()
) {
    /**
     * Excluded from JSON; stays empty unless assigned.
     */
    @Transient
    var itemId: String = ""
}
