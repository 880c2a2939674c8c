package com.sytenix.portal

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A class storing information about why an item move failed.
 */
@Serializable
public data class PortalItemMoveError(
    /**
     * The move error code.
     */
    val code: Int,

    /**
     * A description of the error.
     */
    val message: String,

    /**
     * The id of the item whose move failed; not part of the serialized form.
     */
    @Transient
    var itemId: String = ""
    )
