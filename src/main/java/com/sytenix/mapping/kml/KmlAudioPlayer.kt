package com.sytenix.mapping.kml

import android.media.MediaPlayer
import android.net.Uri
import android.webkit.URLUtil
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.internal.jni.CoreCurrentPositionCallbackCallbackListener
import com.sytenix.internal.jni.CoreDestroyCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLAudioPlayer
import com.sytenix.internal.jni.CorePauseCallbackCallbackListener
import com.sytenix.internal.jni.CorePlayCallbackCallbackListener
import com.sytenix.internal.jni.CoreTotalDurationCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Interacts with the audio as specified in a KML document.
 */
internal class KmlAudioPlayer internal constructor(internal val coreKmlAudioPlayer: CoreKMLAudioPlayer) {

    // true if a play callback is pending
    private val pendingPlay = AtomicBoolean(false)
    // the audio media player to play and control the audio cue
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Creates an audio player for the audio asset identified by the [source] URI from a KML document.
     **/
    internal constructor(source: String) : this(CoreKMLAudioPlayer(source))

    /**
     * the player's current position of the audio in seconds
     * (returns 0 when it is not supported by the player).
     **/
    internal var currentPosition: Double
        get() = coreKmlAudioPlayer.currentPosition
        set(value) { coreKmlAudioPlayer.currentPosition = value}

    /**
     * unique string identifying the audio asset. This can be set for users to provide URIs
     * corresponding to sound cues so that they may be played as needed.
     **/
    internal val source: String
        get() = coreKmlAudioPlayer.source

    /**
     * the total duration of the audio in seconds (returns 0 when it is not supported by the player).
     **/
    internal var totalDuration: Double
        get() = coreKmlAudioPlayer.totalDuration
        set(value) { coreKmlAudioPlayer.totalDuration = value }

    /**
     * The callback listener is invoked when it is time to play the audio.
     */
    private val playCallbackListener = CorePlayCallbackCallbackListener {
        play()
    }

    /**
     * The callback listener is invoked when it is time to pause the audio.
     */
    private val pauseCallbackListener = CorePauseCallbackCallbackListener {
        pause()
    }

    /**
     * The callback listener is invoked when it is time to destroy the audio player.
     */
    private val destroyCallbackListener = CoreDestroyCallbackCallbackListener {
        destroy()
    }

    /**
     * The callback listener is invoked when the app needs the KmlSoundCue's current position,
     * which will be used to start the sound cue at the proper time.
     */
    private val currentPositionCallbackListener = CoreCurrentPositionCallbackCallbackListener {
        // MediaPlayer reports milliseconds, so dividing by 1000.0 gives seconds; for example, 2500
        // ms becomes 2.5. After destroy the player is null and this reports 0.0.
        currentPosition = mediaPlayer?.currentPosition?.div(1000.0)?: 0.0
    }

    /**
     * The callback listener is invoked when the app needs the KmlSoundCue's total duration,
     * which will be used to set the audio length in seconds.
     */
    private val totalDurationCallbackListener = CoreTotalDurationCallbackCallbackListener {
        // Same conversion as the position, e.g. 90000 ms reports 90.0 seconds; 0.0 once the player
        // is released.
        totalDuration = mediaPlayer?.duration?.div(1000.0)?: 0.0
    }

    /**
     * The listener properties are declared above this block, so they are already initialized when
     * they are registered here.
     */
    init {
        // set the callbacks on the core KML audio cue
        coreKmlAudioPlayer.setPlayCallback(playCallbackListener)
        coreKmlAudioPlayer.setPauseCallback(pauseCallbackListener)
        coreKmlAudioPlayer.setDestroyCallback(destroyCallbackListener)
        coreKmlAudioPlayer.setGetCurrentPositionCallback(currentPositionCallbackListener)
        coreKmlAudioPlayer.setGetTotalDurationCallback(totalDurationCallbackListener)

        // create the audio media player to play and control the audio cue
        mediaPlayer = MediaPlayer()
        // If setting the source or preparing throws IOException, the player is released and
        // nulled, so later play, pause and position callbacks do nothing or report 0.0.
        try {
            // load the audio cue (synchronously if it is a local resource, or
            // asynchronously if it needs to be downloaded from a network resource)
            if (URLUtil.isHttpUrl(source) || URLUtil.isHttpsUrl(source)) {
                // For HTTP and HTTPS sources, pendingPlay stays true until onPrepared runs, which
                // blocks any play callback that arrives during the download.
                loadAudioCueAsync(source)
            } else {
                mediaPlayer?.setDataSource(source)
                mediaPlayer?.prepare()
            }
        } catch (_: IOException) {
            destroy()
        }
    }

    /**
     * Loads the audio cue from the [audioSourceUri] asynchronously.
     * Once the audio player is prepared, the [play] method will be invoked.
     */
    private fun loadAudioCueAsync(audioSourceUri: String) {
        // check that the ApplicationContext is set
        ArcGISEnvironment.checkApplicationContext()

        // the current system time in milliseconds
        val timeMillis = System.currentTimeMillis().toDouble()

        // set the flag (pending play)
        pendingPlay.set(true)

        // timeMillis is captured before preparing, so onPrepared seeks forward by the milliseconds
        // that have elapsed since this call. For example, a 1200 ms load starts playback at 1200
        // ms.
        mediaPlayer?.run {
            // set the data source of the audio player
            setDataSource(ArcGISEnvironment.applicationContext!!, Uri.parse(audioSourceUri))

            // prepare the player in an asynchronous way (does not block I/O calls)
            setOnPreparedListener { mp ->
                // seek the media player to the proper sound cue's position
                mp?.seekTo((System.currentTimeMillis() - timeMillis).toInt())

                // clears the pending play callback
                pendingPlay.set(false)

                // play the sound cue when it is prepared
                this@KmlAudioPlayer.play()
            }
            // prepareAsync returns immediately. onPrepared must clear pendingPlay before calling
            // play(), otherwise play() would return without starting.
            prepareAsync()
        }
    }

    /**
     * Starts only when no async load is pending and the player exists and is idle. A null player
     * makes isPlaying null rather than false, so nothing happens.
     */
    private fun play() {
        // check if the player is prepared and is not already playing
        if(!pendingPlay.get() && mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    private fun pause() {
        // After destroy the player is null, so a pause callback does nothing.
        mediaPlayer?.pause()
    }

    /**
     * Nulling the reference after release makes every later call on mediaPlayer skip instead of
     * touching a released player.
     */
    private fun destroy() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    internal companion object Factory : WrappingFactory<CoreKMLAudioPlayer, KmlAudioPlayer>(::KmlAudioPlayer)
}
