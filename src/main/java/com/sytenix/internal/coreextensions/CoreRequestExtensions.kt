/*
 * Suspends until the core request invokes its cancel-request callback, then resumes the coroutine
 * with Unit.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreCancelRequestCallbackListener
import com.sytenix.internal.jni.CoreRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun CoreRequest.awaitCancellation(): Unit = suspendCancellableCoroutine { continuation ->
    setCancelRequestCallback(object : CoreCancelRequestCallbackListener {
        override fun cancelRequest() = continuation.resume(Unit)
    })
    // If the coroutine is cancelled first, the callback is cleared so the request no longer holds
    // this continuation.
    continuation.invokeOnCancellation { setCancelRequestCallback(null) }
}
