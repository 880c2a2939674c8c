package com.sytenix.httpcore

import com.sytenix.mapping.ClientResponse

/**
 * The size in bytes of a download range
 */
private const val RANGE_SIZE_BYTES: Long = 1024L * 1024L

/**
 * Indicates if the [ClientResponse] has the `Accept-Ranges: bytes` response header, which
 * means that downloading a large file using HTTP Range Requests is possible.
 */
internal fun ClientResponse.acceptsRanges(): Boolean =
    (response as Response?)?.headers?.any { header: Request.Header ->
        header.name.equals("Accept-Ranges", ignoreCase = true)
                && header.value.equals("bytes", ignoreCase = true)
    } ?: false
