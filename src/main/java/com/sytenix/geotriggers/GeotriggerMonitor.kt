package com.sytenix.geotriggers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerMonitor
import com.sytenix.internal.jni.CoreGeotriggerMonitorNotificationCallbackListener
import com.sytenix.internal.jni.CoreGeotriggerMonitorStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A geotrigger monitor evaluates geotrigger conditions against data provided from a feed, and produces results as notifications.
 *
 * @property coreGeotriggerMonitor is the internal core geotrigger monitor wrapped by this object.
 */
public class GeotriggerMonitor internal constructor(internal val coreGeotriggerMonitor: CoreGeotriggerMonitor, addToCache: Boolean) {
    /**
     * Filled lazily by the getter, or set by the public constructor so the caller's own instance
     * is returned.
     */
    private var _geotrigger: Geotrigger? = null

    /**
     * The geotrigger to monitor.
     */
    public val geotrigger: Geotrigger
        get() {
            _geotrigger?.let {
                return it
            }
            // Stored after the first conversion so later reads return the same object; a null core
            // geotrigger throws here.
            return Geotrigger.Factory.convertToPublic(coreGeotriggerMonitor.geotrigger)!!.also {
                _geotrigger = it
            }
        }

    /**
     * Seeded from the core status at construction, so collectors see a value before any callback
     * fires.
     */
    private val _status =
        MutableStateFlow(GeotriggerMonitorStatus.Factory.convertToPublic(coreGeotriggerMonitor.status))
    public val status: StateFlow<GeotriggerMonitorStatus> = _status.asStateFlow()
    private val statusChangedCallbackListener = CoreGeotriggerMonitorStatusChangedCallbackListener {
        // A null status from the core callback throws here.
        _status.value = GeotriggerMonitorStatus.Factory.convertToPublic(it!!)
    }

    private val _warning: MutableStateFlow<Throwable?> =
        MutableStateFlow(
            coreGeotriggerMonitor.warning?.convertToPublic()
        )
    public val warning: StateFlow<Throwable?> = _warning.asStateFlow()
    private val warningChangedCallbackListener =
        CoreWarningChangedCallbackListener {
            _warning.value = it?.convertToPublic()
        }

    // A shared flow used to emit GeotriggerNotificationInfo events.
    // The extraBufferCapacity is set to Int.MAX_VALUE and the oldest events are
    // dropped on overflow, so tryEmit from the core callback never suspends.
    private val _notifications: MutableSharedFlow<GeotriggerNotificationInfo> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val notifications: SharedFlow<GeotriggerNotificationInfo> = _notifications.asSharedFlow()
    private val notificationsCallbackListener =
        CoreGeotriggerMonitorNotificationCallbackListener { info ->
            // try to emit whenever notifications arrive from the core geotrigger monitor.
            _notifications.tryEmit(GeotriggerNotificationInfo.Factory.convertToPublic(info)!!)
        }

    /**
     * Creates a new GeotriggerMonitor from a [geotrigger].
     */
    public constructor(geotrigger: Geotrigger) : this((CoreGeotriggerMonitor(geotrigger.coreGeotrigger)), true) {
        _geotrigger = geotrigger
    }

    /**
     * Must stay below the listener declarations: properties initialize in declaration order, so
     * the listeners would still be null if this ran earlier. The public constructor sets the
     * geotrigger only after this block has run.
     */
    init {
        if (addToCache) {
            // The public constructor always passes true; Factory-created wrappers pass whatever
            // flag Factory supplies.
            GeotriggerMonitor.Factory.cache(coreGeotriggerMonitor, this)
        }
        coreGeotriggerMonitor.setStatusChangedCallback(statusChangedCallbackListener)
        coreGeotriggerMonitor.setWarningChangedCallback(warningChangedCallbackListener)
        coreGeotriggerMonitor.setGeotriggerNotificationEventCallback(notificationsCallbackListener)
    }

    /**
     * Starts the geotrigger monitor, by calling startAsync internally.
     * Cancellation is rethrown rather than returned as a failure.
     */
    public suspend fun start(): Result<Unit> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeotriggerMonitor.startAsync()
            )!!.await()
            // The task's result is discarded; success only means the start task completed.
            Unit
        }.onFailure {
            // runCatching also catches CancellationException, so it is rethrown to keep coroutine
            // cancellation working instead of reporting it as a failed start.
            if (it is CancellationException) {
                throw it
            }
        }
    }

    /**
     * Stops the geotrigger monitor, by calling stop internally.
     */
    public fun stop() {
        coreGeotriggerMonitor.stop()
    }

    internal object Factory :
        WrapperCachingFactory<CoreGeotriggerMonitor, GeotriggerMonitor>({ coreMonitor, addToCache ->
            GeotriggerMonitor(
                coreMonitor,
                addToCache
            )
        })
}
