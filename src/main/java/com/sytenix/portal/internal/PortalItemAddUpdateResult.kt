package com.sytenix.portal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The result of adding or updating a [PortalItem] to the portal.
 *
 * @param success Indicates if the update was successful or not.
 * @param itemId The ID of the [PortalItem] that was updated.
 * @param folderId A string describing the folder where the item is located, or `null` if none was returned.
 */
@Serializable
data class PortalItemAddUpdateResult(
  val success: Boolean,
  @SerialName("id") val itemId: String,
  @SerialName("folder") val folderId: String? = null,
)
