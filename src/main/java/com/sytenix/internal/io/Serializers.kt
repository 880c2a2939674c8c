/*
 * Decodes JSON while holding the mutex of a lockable string serializer, after letting the caller
 * set state on that serializer. The setup action and the decode share one lock, so concurrent
 * callers cannot change that state between the two steps.
 */
package com.sytenix.internal.io

import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.Portal
import com.sytenix.portal.internal.PortalItemsSearchResults
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal suspend fun <T, S, R : Any> Json.decodeFromStringWithLockingStringSerializer(
    serializer: KSerializer<T>,
    encodedString: String,
    lockableStringSerializer: LockableStringSerializer<S, R>,
    resourceAction: (LockableStringSerializer<S, R>) -> Unit = {},
): T = lockableStringSerializer.lock.withLock {
    // Runs under the lock, before decoding, so its changes hold for the whole decode.
    resourceAction(lockableStringSerializer)
    decodeFromString(serializer, encodedString)
}

internal suspend fun Json.decodePortalItemsSearchResults(encodedString: String, portal: Portal) =
    decodeFromStringWithLockingStringSerializer(
        PortalItemsSearchResults.serializer(),
        encodedString,
        PortalItemStringSerializer
    ) {
        // Sets the portal on the shared serializer before the search results are decoded.
        it.resource = portal
    }
