package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDoneLoadingCallbackListener
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreLoadable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

/**
 * Provides default implementations for classes that implement the [Loadable] interface.
 */
public open class LoadableImplWithCore(protected val coreLoadable: CoreLoadable) : Loadable {

    /**
     * Current load status of the loadable.
     */
    private val _loadStatus = MutableStateFlow(LoadStatus.convertToPublic(coreLoadable.loadStatus, coreLoadable.loadError))
    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    /**
     * Updates the [loadStatus] to the new load status.
     */
    protected fun updateStatus(newLoadStatus: LoadStatus) {
        _loadStatus.value = newLoadStatus
    }

    /**
     * A callback that is invoked when the load status changes.
     * This is set as a callback in [coreLoadable.setLoadStatusChangedCallback].
     * It updates the Loadable's backing load status state flow using the
     * new status and the current load error of the core loadable.
     */
    private val coreLoadStatusChangedCallback = CoreLoadStatusChangedCallbackListener {
        // The error is read from the core at callback time, so a failed status carries the current
        // load error.
        updateStatus(LoadStatus.convertToPublic(it, coreLoadable.loadError))
    }

    /**
     * A shared flow that receives the result of each finished load.
     * [load] is checking whether the loading of loadable was successful
     * by gathering values coming from [doneLoadingSharedFlow].
     */
    private val doneLoadingSharedFlow = MutableSharedFlow<CoreError?>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

    /**
     * The callback that is invoked from [coreLoadable.load] when it is finished. It emits the load
     * error, if any, to [doneLoadingSharedFlow]. The loadable's [load] function
     * gathers from [doneLoadingSharedFlow] and checks if the load returned an
     * error or not.
     */
    private val coreDoneLoadingCallback = CoreDoneLoadingCallbackListener { coreError ->
        // A null emission indicates that there was no error; otherwise, an error was returned.
        doneLoadingSharedFlow.tryEmit(coreError)
    }

    /**
     * Sets the loadable's internal load status changed callback and done loading callback.
     */
    init {
        // Registering in init means status changes are tracked from construction onward.
        coreLoadable.setLoadStatusChangedCallback(coreLoadStatusChangedCallback)
        coreLoadable.setDoneLoadingCallback(coreDoneLoadingCallback)
    }

    /**
     * Cancel the loadable from loading.
     */
    override fun cancelLoad() {
        coreLoadable.cancelLoad()
    }

    /**
     * Load the loadable.
     */
    override suspend fun load(): Result<Unit> = try {
        var result: Result<Unit> = Result.success(Unit)
        // Starting undispatched subscribes the collector before load() runs; with replay = 0, a
        // done signal emitted before subscription would be lost and join() would never return.
        val job = ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // take(1) ends collection after the first done signal, so the job completes and join()
            // returns.
            doneLoadingSharedFlow.take(1).collect { error ->
                result = if (error != null)
                    Result.failure(error.convertToPublic())
                else Result.success(Unit)
            }
        }

        // The done callback sends one nullable error per finished load; null means success.
        coreLoadable.load()
        // The job runs in ArcGISEnvironment.scope, so cancelling the caller stops this wait but
        // not the collector.
        job.join()

        // hang here to wait for a terminal load status
        loadStatus.first { it.isTerminal }
        // Reached only after loadStatus is terminal, so callers see the final status when the
        // result arrives.
        result
    } catch (e: Throwable) {
        // cancellation is propagated; any other failure is returned as a result
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    /**
     * Retry loading the loadable after it previously failed to load.
     */
    override suspend fun retryLoad(): Result<Unit> = try {
        var result: Result<Unit> = Result.success(Unit)
        // Same ordering as in load(): subscribe before retryLoad() so the done signal is not
        // missed.
        val job = ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
            doneLoadingSharedFlow.take(1).collect { error ->
                result = if (error != null) Result.failure(error.convertToPublic()) else {
                    Result.success(Unit)
                }
            }
        }

        coreLoadable.retryLoad()
        job.join()

        // hang here to wait for a terminal load status
        loadStatus.first { it.isTerminal }
        result
    } catch (e: Throwable) {
        // cancellation is propagated; any other failure is returned as a result
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
