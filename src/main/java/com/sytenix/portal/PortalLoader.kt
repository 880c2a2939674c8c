package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreLoadable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads a [Portal] by fetching its [PortalInfo] before running the core load operation.
 * Concurrent load operations are serialized with a mutex.
 */
internal class PortalLoader(corePortal: CoreLoadable) :
    LoadableImplWithCore(corePortal) {
    private val mutex = Mutex()
    private var loadableData: PortalInfo? = null

    /**
     * The Portal instance.
     */
    lateinit var portal: Portal

    /**
     * Invokes the Loadable load operation. If the portal is not loaded yet, its portal info is fetched
     * first and then handed to the portal together with the result of the core load operation.
     */
    override suspend fun load(): Result<Unit> = try {
        when (val status = loadStatus.value) {
            is LoadStatus.FailedToLoad -> Result.failure(status.error)
            is LoadStatus.Loaded -> Result.success(Unit)
            is LoadStatus.Loading -> {
                // Waits for the running load to reach a terminal status without holding the mutex.
                // The loader that set Loading holds the mutex until it finishes.
                loadStatus.takeWhile { status -> !status.isTerminal }.collect()
                // Taking the mutex waits until that loader has also handed the portal info or
                // error to the portal, not just until the status changed.
                mutex.withLock {
                    when (val newLoadStatus = loadStatus.value) {
                        is LoadStatus.FailedToLoad -> Result.failure(newLoadStatus.error)
                        is LoadStatus.Loaded -> Result.success(Unit)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
            }
            is LoadStatus.NotLoaded -> mutex.withLock {
                // Checked again under the lock because another caller may have loaded, or failed,
                // while this one waited for the mutex.
                if (loadStatus.value == LoadStatus.NotLoaded) {
                    updateStatus(LoadStatus.Loading)
                    // The result is nested. A failed fetch is caught by getOrElse and recorded as
                    // FailedToLoad here. A failed core load is returned as the inner result
                    // unchanged.
                    portal.fetchPortalInfo(portal.authenticationMode).refetchPortalInfoIfNeeded(portal).map { fetchedPortalInfo ->
                        loadableData = fetchedPortalInfo
                        super.load().onFailure {
                            // The fetched info is dropped on failure, so the portal receives only
                            // the error.
                            loadableData = null
                            portal.setPortalInfoOrError(null, it)
                        }.onSuccess {
                            portal.setPortalInfoOrError(loadableData, null)
                        }
                    }.getOrElse {
                        updateStatus(LoadStatus.FailedToLoad(it))
                        Result.failure(it)
                    }
                } else when (val newLoadStatus = loadStatus.value) {
                    is LoadStatus.FailedToLoad -> Result.failure(newLoadStatus.error)
                    is LoadStatus.Loaded -> Result.success(Unit)
                    else -> error("load status expected to be Loaded or FailedToLoad")
                }
            }
        }
    } catch (cancellationException: CancellationException) {
        // rethrow the cancellation exception to properly cancel the coroutine
        throw cancellationException
    } catch (throwable: Throwable) {
        // Any non-cancellation throwable, including the unexpected-status error() calls, leaves
        // the status as FailedToLoad.
        updateStatus(LoadStatus.FailedToLoad(throwable))
        Result.failure(throwable)
    }

    /**
     * Invokes the Loadable retry load operation. If the portal is not loaded or failed to load, its portal
     * info is fetched again and then handed to the portal together with the result of the core retry load operation.
     */
    override suspend fun retryLoad(): Result<Unit> = try {
        when (val status = loadStatus.value) {
            is LoadStatus.Loaded -> Result.success(Unit)
            is LoadStatus.Loading -> {
                // wait for load if already loading
                loadStatus.takeWhile { status -> !status.isTerminal }.collect()
                mutex.withLock {
                    when (val newLoadStatus = loadStatus.value) {
                        is LoadStatus.FailedToLoad -> Result.failure(newLoadStatus.error)
                        is LoadStatus.Loaded -> Result.success(Unit)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
            }
            is LoadStatus.NotLoaded, is LoadStatus.FailedToLoad -> mutex.withLock {
                // Checked again under the lock because a concurrent retry may have finished while
                // this one waited. Unlike load, a previous FailedToLoad is loaded again.
                if (loadStatus.value == LoadStatus.NotLoaded || loadStatus.value is LoadStatus.FailedToLoad) {
                    updateStatus(LoadStatus.Loading)
                    portal.fetchPortalInfo(portal.authenticationMode).refetchPortalInfoIfNeeded(portal).map { fetchedPortalInfo ->
                        loadableData = fetchedPortalInfo
                        // The info is fetched again before every retry, so a retry never reuses
                        // info from an earlier attempt.
                        super.retryLoad().onFailure {
                            loadableData = null
                            portal.setPortalInfoOrError(null, it)
                        }.onSuccess {
                            portal.setPortalInfoOrError(loadableData, null)
                        }
                    }.getOrElse {
                        updateStatus(LoadStatus.FailedToLoad(it))
                        Result.failure(it)
                    }
                } else when (val newLoadStatus = loadStatus.value) {
                    is LoadStatus.FailedToLoad -> Result.failure(newLoadStatus.error)
                    is LoadStatus.Loaded -> Result.success(Unit)
                    else -> error("load status expected to be Loaded or FailedToLoad")
                }
            }
        }
    } catch (cancellationException: CancellationException) {
        // rethrow the cancellation exception to properly cancel the coroutine
        throw cancellationException
    } catch (throwable: Throwable) {
        updateStatus(LoadStatus.FailedToLoad(throwable))
        Result.failure(throwable)
    }
}
