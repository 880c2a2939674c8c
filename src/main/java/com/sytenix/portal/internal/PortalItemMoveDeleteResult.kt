package com.sytenix.portal.internal

import com.sytenix.portal.PortalItemMoveError
import kotlinx.serialization.Serializable

/**
 * The result of a "move" or "delete" operation on a [PortalItem].
 *
 * @param success Indicates if the operation was successful or not.
 * @param itemId The ID of the [PortalItem] that operation was executed on.
 * @param error The error returned if operation was unsuccessful.
 */
@Serializable
internal data class PortalItemMoveDeleteResult(
  val success: Boolean,
  val itemId: String,
  val error: PortalItemMoveError? = null,
)
