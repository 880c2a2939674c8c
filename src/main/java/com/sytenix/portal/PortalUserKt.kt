/*
 * Builds a PortalUser from loaded user data and derives its thumbnail image URL under the portal's
 * URL.
 */
package com.sytenix.portal

import com.sytenix.LoadableImplWithData

internal fun PortalUserLoadableData.toPortalUser(portal: Portal): PortalUser = PortalUser(
    portal,
    username,
    LoadableImplWithData.createForPortalUser(portal.url, username, this)
)

/**
 * Null when thumbnailUri is null.
 */
internal fun PortalUserLoadableData.getThumbnailImage(portal: Portal): LoadableImage? =
    thumbnailUri?.let {
        LoadableImage("${portal.url}/sharing/rest/community/users/$username/info/$it")
    }
