package com.sytenix.http.internal.portal

import android.graphics.Bitmap
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem
import java.io.ByteArrayOutputStream

/**
 * Returns the parameters for an add or update request based on the properties
 * of a [PortalItem].
 */
internal fun buildRequestParameters(
    portalItem: PortalItem,
    isUpdating: Boolean,
) = buildList {
    add(Parameter("title", portalItem.title))
    add(Parameter("accessInformation", portalItem.accessInformation))
    add(Parameter("description", portalItem.description))
    add(Parameter("snippet", portalItem.snippet))
    add(Parameter("licenseInfo", portalItem.termsOfUse))
    // The extent is sent only in WGS84. An extent with no spatial reference, or one that cannot be
    // projected, is left out instead of failing the request.
    portalItem.extent?.let { extent ->
        val spatialReference = extent.spatialReference ?: return@let
        if (spatialReference != SpatialReference.wgs84()) {
            val projectedExtent = GeometryEngine.projectOrNull(
                extent,
                SpatialReference.wgs84()
            ) as? Envelope
            if (projectedExtent != null) {
                add(Parameter("extent", projectedExtent.toJson()))
            }
        } else {
            add(Parameter("extent", extent.toJson()))
        }
    }

    // Empty values are omitted when creating a new item, but are sent when updating.
    if (isUpdating || portalItem.tags.isNotEmpty()) {
        // Joined with a comma and a space, e.g. ["a", "b"] becomes "a, b". An empty list gives "".
        add(Parameter("tags", portalItem.tags.joinToString(", ")))
    }
    if (isUpdating || portalItem.typeKeywords.isNotEmpty()) {
        add(Parameter("typeKeywords", portalItem.typeKeywords.joinToString(", ")))
    }
}

/**
 * Returns a [FilePart] for the portal item thumbnail if it is set.
 */
internal fun getThumbnailFilePart(portalItem: PortalItem) : FilePart? {
    // The thumbnail bitmap is always re-encoded as PNG, whatever format it was loaded from.
    val inMemoryStream = ByteArrayOutputStream()
    val image = portalItem.thumbnail?.image ?: return null
    image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, inMemoryStream)
    val bytes = inMemoryStream.toByteArray()
    // A stored "thumbnail/x.jpg" is sent as "x.jpg". The !! holds because the sanitizer only
    // returns names whose type fromFileNameOrNull recognises.
    val thumbnailFilePart = portalItem.thumbnailFileName.sanitizeThumbnailFileName()?.let {
        FilePart(
            name = "thumbnail",
            contentType = ThumbnailType.fromFileNameOrNull(it)!!.mimeType,
            filename = it,
            data = bytes
        )
    } ?: run {
        // Without a usable stored name, the type is detected from the encoded bytes, e.g.
        // "thumbnail/thumbnail.png".
        ThumbnailType.fromBytes(bytes).let {
            FilePart(
                name = "thumbnail",
                contentType = it.mimeType,
                filename = "thumbnail/thumbnail.${it.extension}",
                data = bytes
            )
        }
    }
    return thumbnailFilePart
}

/**
 * Returns [this] file name without its "thumbnail/" prefix if it has that prefix
 * and names a known thumbnail type, otherwise null.
 */
private fun String?.sanitizeThumbnailFileName(): String? {
    // Null, unprefixed or unknown-type names all return null, so the caller falls back to
    // detecting the type from the bytes.
    if (this != null && startsWith("thumbnail/")) {
        val name = substring("thumbnail/".length)
        if (ThumbnailType.fromFileNameOrNull(name) != null) {
            return name
        }
    }
    return null
}
