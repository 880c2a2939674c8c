package com.sytenix.navigation

import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.UnitSystem
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreNewVoiceGuidanceCallbackListener
import com.sytenix.internal.jni.CoreRerouteCompletedCallbackListener
import com.sytenix.internal.jni.CoreRerouteStartedCallbackListener
import com.sytenix.internal.jni.CoreRouteTracker
import com.sytenix.internal.jni.CoreSpeechEngineReadyCallbackListener
import com.sytenix.internal.jni.CoreTrackingStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Monitors the user's progress along the specified route and emits events as traveled
 * Provides features such as automatically rerouting and providing voice guidance based on where the user
 * goes relative to the route geometry.
 *
 * Note that in order to track a user's movement on a route, the user's location needs to be updated and passed to the RouteTracker.
 */
public class RouteTracker(internal val coreRouteTracker: CoreRouteTracker) : Resourceable by ResourceableImpl(
  coreRouteTracker
) {

  /**
   * The status of the tracker. This is continuously computed based on movement along the route and updates to known traffic conditions.
   * @see [trackingStatus]
   */
  private val _trackingStatus : MutableStateFlow<TrackingStatus?> =
    MutableStateFlow(TrackingStatus.Factory.convertToPublic(coreRouteTracker.getTrackingStatus()))

  /**
   * State flow emitting the status of the tracker. This is continuously computed based on movement along the route and updates to known traffic conditions.
   * @see [TrackingStatus]
   */
  public val trackingStatus: StateFlow<TrackingStatus?> =
    _trackingStatus.asStateFlow()

  /**
   * StateFlow keeps only the latest value and skips values equal to the current one, so slow
   * collectors may miss intermediate statuses.
   */
  private val trackingStatusChangedCallbackListener = CoreTrackingStatusChangedCallbackListener {  coreTrackingStatus ->
    _trackingStatus.value = TrackingStatus.Factory.convertToPublic(coreTrackingStatus)
  }


  /**
   * Shared flow emitting new voice guidance.
   * @see [newVoiceGuidance]
   */
  private val _newVoiceGuidance: MutableSharedFlow<VoiceGuidance> =
    MutableSharedFlow(
      extraBufferCapacity = Channel.UNLIMITED,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  /**
   * Flow emitting new voice guidance.
   * @see [VoiceGuidance]
   */
  public val newVoiceGuidance: SharedFlow<VoiceGuidance> =
    _newVoiceGuidance.asSharedFlow()

  /**
   * The callback cannot suspend, so tryEmit is used. The !! throws on this callback if the
   * conversion yields null.
   */
  private val newVoiceGuidanceCallbackListener = CoreNewVoiceGuidanceCallbackListener { coreVoiceGuidance ->
    _newVoiceGuidance.tryEmit(VoiceGuidance.Factory.convertToPublic(coreVoiceGuidance)!!)
  }


  /**
   * Flow emitting the result of a reroute attempt. If successful, contains the updated TrackingStatus.
   * @see [rerouteCompleted]
   */
  private val _rerouteCompleted: MutableSharedFlow<Result<TrackingStatus>> = MutableSharedFlow(
      extraBufferCapacity = Channel.UNLIMITED,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  public val rerouteCompleted: SharedFlow<Result<TrackingStatus>> = _rerouteCompleted.asSharedFlow()

  /**
   * A non-null throwable means the reroute failed. Otherwise the status is converted, and the !!
   * throws if that conversion yields null.
   */
  private val rerouteCompletedCallbackListener = CoreRerouteCompletedCallbackListener { trackingStatus, throwable ->
    if(throwable != null) {
      _rerouteCompleted.tryEmit(Result.failure(throwable.convertToPublic()))
    } else {
      _rerouteCompleted.tryEmit(Result.success(TrackingStatus.Factory.convertToPublic(trackingStatus)!!))
    }
  }

  /**
   * There is no replay, so events emitted while nothing is collecting are lost. The unlimited
   * extra buffer means tryEmit from a callback never suspends or fails, and DROP_OLDEST is never
   * reached.
   */
  private val _rerouteStarted = MutableSharedFlow<Unit>(
      extraBufferCapacity = Channel.UNLIMITED,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  public val rerouteStarted: SharedFlow<Unit> = _rerouteStarted.asSharedFlow()

  private val rerouteStartedCallbackListener = CoreRerouteStartedCallbackListener {
    _rerouteStarted.tryEmit(Unit)
  }


  // Reports whether the speech engine is ready to process new text
  // The user can replace it through setSpeechEngineReadyCallback
   private var isSpeechEngineReady : () -> Boolean = { true }

  /**
   * The core tracker asks whether speech can start and reads the answer from it.value, so this
   * must return quickly on the calling thread.
   */
  private val speechEngineReadyCallbackListener = CoreSpeechEngineReadyCallbackListener {
    it.value = coreElementFromSpeechEngineReadyStatus
  }

  /**
   * A getter rather than a stored value, so every readiness query calls the current
   * isSpeechEngineReady. A delegate set later through setSpeechEngineReadyCallback takes effect on
   * the next query, and the default answers true.
   */
  private val coreElementFromSpeechEngineReadyStatus: CoreElement
    get() = CoreElement.fromBool(isSpeechEngineReady())

  /**
   * Runs after the listener properties above are initialized, since Kotlin initializes members in
   * declaration order. Moving this block above those properties would register null listeners with
   * the core tracker.
   */
  init {
    coreRouteTracker.setTrackingStatusChangedCallback(trackingStatusChangedCallbackListener)
    coreRouteTracker.setNewVoiceGuidanceCallback(newVoiceGuidanceCallbackListener)
    coreRouteTracker.setRerouteCompletedCallback(rerouteCompletedCallbackListener)
    coreRouteTracker.setRerouteStartedCallback(rerouteStartedCallbackListener)
    coreRouteTracker.setSpeechEngineReadyCallback(speechEngineReadyCallbackListener)
    coreRouteTracker.setResourceProvider(ResourceProvider.coreResourceProvider)
  }

  /**
   * Whether rerouting is enabled for this tracker.
   */
  public val isReroutingEnabled: Boolean
    get() = coreRouteTracker.isReroutingEnabled

  /**
   * Whether coincident stops should be skipped.
   */
  public val skipCoincidentStops: Boolean
    get() = coreRouteTracker.skipCoincidentStops

  /**
   * Controls the unit measurement setting for following synthesized voice guidance.
   */
  public var voiceGuidanceUnitSystem: UnitSystem
    get() = UnitSystem.Factory.convertToPublic(coreRouteTracker.voiceGuidanceUnitSystem)
    set(value) {
      // Written straight to the core tracker, and the getter converts on every read, so no copy is
      // kept here.
      coreRouteTracker.voiceGuidanceUnitSystem = value.coreUnitSystem
    }

  /**
   * Sets a delegate to determine whether the speech engine is ready to process new text requests.
   */
  public fun setSpeechEngineReadyCallback(speechEngineReady : () -> Boolean) {
    isSpeechEngineReady = speechEngineReady
  }

  /**
   * Creates a route tracker.
   *
   * @param routeResult A route result object.
   * @param routeIndex To generate guidance, a specific route from the route result can be selected by index.
   * @param skipCoincidentStops A flag to specify whether coincident stop locations should automatically be skipped.
   */
  public constructor(
    routeResult: RouteResult,
    routeIndex: Int,
    skipCoincidentStops: Boolean
  ) : this(CoreRouteTracker(routeResult.coreRouteResult, routeIndex, skipCoincidentStops))

  /**
   * Cancels any ongoing rerouting operations.
   */
  public fun cancelRerouting() {
    coreRouteTracker.cancelRerouting()
  }

  /**
   * Stops the [RouteTracker] from generating internally initiated reroute requests.
   */
  public fun disableRerouting() {
    coreRouteTracker.disableRerouting()
  }

  /**
   * Starts the [RouteTracker] to generate reroutes when needed.
   *
   * @param parameters parameters for route tracking
   */

  public suspend fun enableRerouting(parameters : ReroutingParameters) : Result<Unit> {
    // runCatching would also catch coroutine cancellation. Rethrowing CancellationException lets
    // cancellation reach the caller's coroutine instead of coming back as a failed Result.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.enableReroutingAsync(parameters.coreReroutingParameters))!!.await()
      // The task's result is discarded, so callers only learn success or failure.
      Unit
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Generates a voice guidance for the route.
   *
   * @return the voice guidance for the route at the time of the invocation
   */
  public fun generateVoiceGuidance(): VoiceGuidance =
    VoiceGuidance.Factory.convertToPublic(coreRouteTracker.generateVoiceGuidance())!!

  /**
   * Switches to the next destination along the route.
   */
  public suspend fun switchToNextDestination(): Result<Unit> {
    // Same cancellation handling as enableRerouting.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.switchToNextDestinationAsync())!!.await()
      Unit
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Tracks the current [location] and computes the updated [trackingStatus] for progress along the route.
   *
   * @param location The current location
   */
  public suspend fun trackLocation(location : Location): Result<Unit> {
    // Same cancellation handling as enableRerouting. A failed update comes back as a failed Result
    // rather than being thrown.
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.trackLocationAsync(location.coreLocation))!!.await()
      Unit
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Updates the route result.
   *
   * @param routeResult A new route result replacing the current one.
   * @param routeIndex The index of the chosen route alternative.
   */
  internal suspend fun updateRouteResult(routeResult: RouteResult, routeIndex: Int) : Result<Unit> {
    return runCatching {
      CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.updateRouteResultAsync(routeResult.coreRouteResult, routeIndex))!!.await()
      Unit
    }.onFailure { if (it is CancellationException) throw it }
  }

  /**
   * Wrapping goes through the primary constructor, so the init block registers this wrapper's
   * listeners on the wrapped core tracker.
   */
  internal object Factory: WrappingFactory<CoreRouteTracker, RouteTracker>(::RouteTracker)
}
