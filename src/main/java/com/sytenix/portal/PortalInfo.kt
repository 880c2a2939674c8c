package com.sytenix.portal

/**
 * Creates a LoadableImage from this PortalInfo object
 * at the given Thumbnail filename.
 *
 * @param thumbnailFilename the filename of the thumbnail
 */
fun PortalInfo.getThumbnailImage(
    thumbnailFilename: String?
): LoadableImage? {
    // A null filename gives null instead of an image.
    return thumbnailFilename?.let {
        // No separator is added, so portal.url must not end with a slash.
        LoadableImage(portal.url+"/sharing/rest/portals/self/resources/$thumbnailFilename")
    }
}
