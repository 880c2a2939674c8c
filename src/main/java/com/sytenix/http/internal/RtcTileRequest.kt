/*
 * Short-circuits repeated no-data tiles: a map shared by all instances records each host's no-data
 * tile eTag, and later tile responses from that host with the same eTag are reported as no-data
 * instead of getting normal handling.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreTileRequest
import java.util.concurrent.ConcurrentHashMap

internal class RtcTileRequest(private val coreTileRequest: CoreTileRequest) :
    RtcRequest(coreTileRequest as CoreRequest) {

    override suspend fun handleResponse(result: Result<Response>) {
        val response = result.getOrNull()
        // Failed results and empty eTags skip the check and go straight to normal handling.
        if (response != null && response.eTag.isNotEmpty()) {
            if (coreTileRequest.isNoDataTile) {
                noDataETags[response.host] = response.eTag
            } else {
                val knownETag = noDataETags[response.host]
                if (knownETag != null && knownETag == response.eTag) {
                    coreTileRequest.handleResponseNoDataTile()
                    return
                }
            }
        }
        super.handleResponse(result)
    }

    companion object {
        /**
         * Holds one entry per host, so a newer no-data eTag overwrites the older one.
         */
        internal val noDataETags = ConcurrentHashMap<String, String>()
    }
}
