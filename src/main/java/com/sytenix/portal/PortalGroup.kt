package com.sytenix.portal

import com.sytenix.LoadableImplWithData

/**
 * Converts [PortalGroupLoadableData] into a [PortalGroup] by using the passed [Portal].
 *
 * @param portal The portal associated with this group.
 * @return The converted group.
 */
public fun PortalGroupLoadableData.toPortalGroup(portal: Portal): PortalGroup {
    // The group takes its id from this data.
    return PortalGroup(
        portal,
        id,
        LoadableImplWithData.createWithPortalGroupLoadableData(this, portal)
    )
}

/**
 * Returns the thumbnail image as a [LoadableImage] for the group.
 *
 * @param portal to get the thumbnail image from
 * @return a [LoadableImage] for the group
 */
public fun PortalGroupLoadableData.getThumbnailImage(portal: Portal): LoadableImage? {
    // Without a thumbnail name there is no image, so null is returned instead of building a URL.
    val uri = thumbnailUri?.let {
        "${portal.url}/sharing/rest/community/groups/$id/info/${it}"
    } ?: return null

    return LoadableImage(uri)
}
