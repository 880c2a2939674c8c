package com.sytenix.portal.internal

import com.sytenix.portal.PortalFolder
import kotlinx.serialization.Serializable

/**
 * Internal class used for decoding the result contained in the response returned
 * from the Portal's create and delete folder services.
 */
@Serializable
internal data class PortalUserCreateDeleteFolderResult(
    val success: Boolean = false,
    val folder: PortalFolder,
)
