package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A folder resource for use on portals where the users/self resource supports folders.
 *
 * @property folderId The identifier
 * @property username The name of the user who created the folder.
 * @property title The title of the folder.
 * @property creationDate The date and time the folder was created (in milliseconds since the UNIX
 * epoch).
 */
@Serializable
public data class PortalFolder(
    @SerialName("id")
    val folderId: String,
    val username: String,
    val title: String,
    @SerialName("created")
    @Serializable(with = InstantMillisecondsSerializer::class)
    val creationDate: Instant? = null,
)
