package com.sytenix.mapping.kml

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreCreateAudioPlayerCallbackCallbackListener
import com.sytenix.internal.jni.CoreCurrentPositionChangedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLTourController
import com.sytenix.internal.jni.CoreTotalDurationChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A KML tour controller.
 *
 * A KML Tour Controller plays KML tours. Use the `tour` property to set a KML Tour to play.
 * Audio files requested by the tour are wrapped in [KmlAudioPlayer] instances and registered with the controller.
 */
public class KmlTourController internal constructor(internal val coreKmlTourController: CoreKMLTourController) {

    // The private variable that keeps track of the tour in the controller
    private var _tour: KmlTour? = null
    public var tour: KmlTour?
        get() = _tour
        set(value) {
            // Restarts status collection for the new tour before the core tour is swapped. A null
            // tour only cancels the old collection.
            setTourStatusListener(value)
            coreKmlTourController.tour = value?.coreKmlTour
            _tour = value
        }

    // Audio players registered for the current tour; cleared when the tour
    // is initialized or completed
    internal val audioPlayers: MutableList<KmlAudioPlayer> = mutableListOf()

    /**
     * The current position of the tour.
     */
    private val _currentPosition: MutableStateFlow<Double> = MutableStateFlow(coreKmlTourController.currentPosition)
    public val currentPosition: StateFlow<Double> = _currentPosition.asStateFlow()
    private val currentPositionChangedCallbackListener = CoreCurrentPositionChangedCallbackCallbackListener { currentPosition ->
        _currentPosition.value = currentPosition
    }

    /**
     * The total duration of the current tour.
     */
    private val _totalDuration: MutableStateFlow<Double> = MutableStateFlow(coreKmlTourController.totalDuration)
    public val totalDuration: StateFlow<Double> = _totalDuration.asStateFlow()
    private val totalDurationChangedCallbackListener = CoreTotalDurationChangedCallbackCallbackListener { totalDuration ->
        _totalDuration.value = totalDuration
    }

    /**
     * Runs each time the core asks for audio. The file path is wrapped in a new player, which is
     * then registered.
     */
    private val createAudioPlayerCallbackListener = CoreCreateAudioPlayerCallbackCallbackListener { filePath ->
        val currentAudioPlayer = KmlAudioPlayer(filePath)
        registerAudioPlayer(currentAudioPlayer)
    }

    internal object Factory : WrappingFactory<CoreKMLTourController, KmlTourController>(
        ::KmlTourController
    )

    // Job used to launch a collection loop for the [KmlTour.status] flow
    // so that we can clear the registered audio players
    internal var job: Job? = null

    /**
     * Creates a new core controller. The init block below then attaches the callbacks to it.
     */
    public constructor(): this(CoreKMLTourController()) {}

    /**
     * Property initializers above run first, so both flows already hold the core's values when
     * these callbacks are set.
     */
    init {
        coreKmlTourController.setCurrentPositionChangedCallback(currentPositionChangedCallbackListener)
        coreKmlTourController.setTotalDurationChangedCallback(totalDurationChangedCallbackListener)
        coreKmlTourController.setCreateAudioPlayerCallback(createAudioPlayerCallbackListener)
    }

    /**
     * Pauses playback of the current tour.
     */
    public fun pause() {
        coreKmlTourController.pause()
    }

    /**
     * Plays the current tour.
     */
    public fun play() {
        coreKmlTourController.play()
    }

    /**
     * Resets the current tour.
     */
    public fun reset() {
        coreKmlTourController.reset()
    }

    private fun setTourStatusListener(newTour: KmlTour?) {
        newTour?.let {
            // cancel any current collection on the job since we are going to
            // start collection during re-assignment of the tour
            job?.cancel()

            // clear the audio players when the tour is initialized or completed
            job = ArcGISEnvironment.scope.launch {
                // collect on a StateFlow never completes, so this job ends only when cancelled.
                // The next tour assignment or a null tour cancels it.
                newTour.status.collect { status ->
                    if (status == KmlTourStatus.Initialized || status == KmlTourStatus.Completed) {
                        // A StateFlow replays its current value to a new collector. If the new
                        // tour is already Initialized or Completed, the list is cleared right
                        // away.
                        audioPlayers.clear()
                    }
                }
            }
        } ?: kotlin.run {
            // With no tour, collection stops. The registered players are left in the list.
            job?.cancel()
            job = null
        }
    }

    /**
     * The player is added to the local list first and then to the core. Its entry in the list is
     * dropped when the tour status clears the list.
     */
    internal fun registerAudioPlayer(currentAudioPlayer: KmlAudioPlayer) {
        audioPlayers.add(currentAudioPlayer)
        coreKmlTourController.registerAudioPlayer(currentAudioPlayer.coreKmlAudioPlayer)
    }
}
