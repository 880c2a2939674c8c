package com.sytenix.internal

import com.sytenix.internal.jni.CoreCompletedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps a CoreTask to provide functionality like async/await.
 */
internal class CoreTaskWrapper(val coreTask: CoreTask) {
    /**
     * The listener most recently registered with the task. Each await call replaces it.
     */
    private var callback: CoreCompletedCallbackListener? = null
    /**
     * Set by the first callback and never cleared, so this wrapper delivers at most one result.
     */
    private val hasListenerBeenCalled: AtomicBoolean = AtomicBoolean(false)

    /**
     * Awaits the CoreTask and converts the result accordingly.
     *
     * @param convert The function to convert the result of the task to the desired type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> await(convert: (CoreElement) -> T = { Unit as T }) = suspendCancellableCoroutine { continuation ->
        try {
            callback = CoreCompletedCallbackListener {
                // Resuming a continuation twice throws IllegalStateException. Only the first
                // callback invocation goes on; later ones are dropped.
                if (!hasListenerBeenCalled.getAndSet(true)) {
                    try {
                        val coreError = coreTask.error
                        if (coreError != null) {
                            continuation.resumeWithException(coreError.convertToPublic())
                        } else {
                            // use closes the element once convert returns. convert must copy out
                            // what it needs and must not keep the element itself.
                            coreTask.get().use { coreElement -> // use to guarantee that resources are closed
                                val value: T = convert(coreElement)
                                continuation.resume(value)
                            }
                        }
                    } catch (ex: Throwable) {
                        // Failures from get or convert go to the awaiting caller instead of
                        // escaping the listener.
                        continuation.resumeWithException(ex)
                    }
                }
            }
            coreTask.setTaskCompletedCallback(callback)
            // Cancelling the coroutine cancels the core task. A later callback resume on the
            // cancelled continuation is ignored.
            continuation.invokeOnCancellation { coreTask.cancel() }
        } catch (ex: Throwable) {
            // A failure while registering becomes the exception thrown by await.
            continuation.resumeWithException(ex)
        }
    }

    /**
     * Awaits the CoreTask and ignores its result, for tasks whose result is not used.
     */
    suspend fun await(): Unit = await<Unit> { }

    internal object Factory : WrappingFactory<CoreTask, CoreTaskWrapper>(::CoreTaskWrapper)
}
