package com.sytenix.location

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreSatellitesChangedCallbackListener
import com.sytenix.internal.jni.CoreSentenceReceivedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A location data source that supports decoding NMEA sentences into locations.
 * A [datum transformation][DatumTransformation] or [outputSpatialReference] may be
 * specified to project incoming NMEA locations to a different [SpatialReference].
 */
public class NmeaLocationDataSource internal constructor(
    internal val coreNmeaLocationDataSource: CoreNMEALocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreNmeaLocationDataSource) {

    /**
     * Construct a NmeaLocationDataSource instance with specified receiving, and
     * optionally output spatial references.
     *
     * @param receiverSpatialReference the [SpatialReference] of the input NMEA sentences.
     * @param outputSpatialReference optionally, the [SpatialReference] in which Locations will
     * be output from this data source. If not provided, the data source will output in [receiverSpatialReference].
     * @param outputDatumTransformation optionally, a [DatumTransformation]
     * used when projecting Locations to [outputSpatialReference]
     */
    public constructor(
        receiverSpatialReference: SpatialReference = SpatialReference(4326, 115700),
        outputSpatialReference: SpatialReference? = null,
        outputDatumTransformation: DatumTransformation? = null
    ) : this(
        CoreNMEALocationDataSource(
            receiverSpatialReference.coreSpatialReference,
            outputSpatialReference?.coreSpatialReference,
            outputDatumTransformation?.coreDatumTransformation
        ),
        true
    ) {
        // These run after init and after the field initializers, so the null defaults below cannot
        // overwrite them. The getters then return the caller's own objects rather than converting
        // core copies. A null output reference or transformation leaves the field null, so its
        // getter falls back to the core value.
        _receiverSpatialReference = receiverSpatialReference
        _outputSpatialReference = outputSpatialReference
        _outputDatumTransformation = outputDatumTransformation
    }

    /**
     * The public constructor passes addToCache = true, and init then registers this wrapper in the
     * cache against its core object.
     */
    internal object Factory : WrapperCachingFactory<CoreNMEALocationDataSource, NmeaLocationDataSource>(
        ::NmeaLocationDataSource
    )

    private lateinit var _receiverSpatialReference: SpatialReference
    /**
     * If the core conversion also yields null, nothing is stored, so the getter repeats the
     * conversion on every read.
     */
    private var _outputSpatialReference: SpatialReference? = null
    private var _outputDatumTransformation: DatumTransformation? = null

    /**
     * The [DatumTransformation] used to reproject locations,
     * if it's necessary to go from [receiverSpatialReference]
     * to [outputSpatialReference].
     */
    public val outputDatumTransformation: DatumTransformation?
        get() = _outputDatumTransformation
            ?: DatumTransformation.Factory.convertToPublic(coreNmeaLocationDataSource.outputDatumTransformation)
                .also { _outputDatumTransformation = it }

    /**
     * Optionally, a [SpatialReference] in which locations will be output.  If not provided, locations will be output in the [receiverSpatialReference]
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreNmeaLocationDataSource.outputSpatialReference)
                .also { _outputSpatialReference = it }

    /**
     * The [SpatialReference] in which input is expected.
     */
    public val receiverSpatialReference: SpatialReference
        get() {
            // converted once and cached on first access
            if (!::_receiverSpatialReference.isInitialized) {
                // Only reached when the instance was built from a core object without the public
                // constructor, which sets the field itself. The !! throws if the core reference
                // converts to null.
                _receiverSpatialReference =
                    SpatialReference.Factory.convertToPublic(coreNmeaLocationDataSource.receiverSpatialReference)!!
            }
            return _receiverSpatialReference
        }

    /**
     * A SharedFlow of [NmeaLocation] generated after parsing a valid NMEA sentence.
     */
    public override val locationChanged: SharedFlow<NmeaLocation>
        get() = super.locationChanged as SharedFlow<NmeaLocation>

    /**
     * With an Int.MAX_VALUE buffer and DROP_OLDEST, tryEmit never fails and never suspends. A slow
     * collector lets the buffer grow without a practical bound. With no subscribers and no replay,
     * emitted lists are discarded.
     */
    private val _satellitesChanged = MutableSharedFlow<List<NmeaSatelliteInfo>>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A SharedFlow of [NmeaSatelliteInfo] objects, representing all of the satellites currently
     * being tracked by the device, when available.
     */
    public val satellitesChanged: SharedFlow<List<NmeaSatelliteInfo>> = _satellitesChanged.asSharedFlow()

    /**
     * Invoked by the core object. tryEmit keeps the callback from blocking, and the satellite list
     * is converted to public wrappers before it is emitted.
     */
    private val satellitesChangedCallbackListener = CoreSatellitesChangedCallbackListener { coreNmeaSatelliteInfos ->
        _satellitesChanged.tryEmit(coreNmeaSatelliteInfos.convertToPublic())
    }

    private val _sentenceReceived = MutableSharedFlow<String>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A SharedFlow of [String] objects, representing all of the NMEA sentences received by the device.
     */
    public val sentenceReceived: SharedFlow<String> = _sentenceReceived.asSharedFlow()

    /**
     * A null sentence from the core object throws NullPointerException inside this callback.
     */
    private val sentenceReceivedCallbackListener = CoreSentenceReceivedCallbackListener { nmeaSentence ->
        _sentenceReceived.tryEmit(nmeaSentence!!)
    }

    /**
     * Must follow the listener declarations, since property initializers run in order before init;
     * placed earlier, the callbacks would be registered as null.
     */
    init {
        if (addToCache) {
            Factory.cache(coreNmeaLocationDataSource, this)
        }
        coreNmeaLocationDataSource.setSatellitesChangedCallback(
            satellitesChangedCallbackListener
        )
        coreNmeaLocationDataSource.setSentenceReceivedCallback(
            sentenceReceivedCallbackListener
        )
    }

    /**
     * Pushes NMEA data.
     *
     * @param data the data to push from the input device.
     */
    public fun pushData(data: ByteArray) {
        // Bytes go straight to the core object; sentences and satellite updates come back through
        // the callbacks registered in init.
        coreNmeaLocationDataSource.pushData(data)
    }

    /**
     * Start always succeeds with nothing to open, because data only arrives through pushData.
     */
    override suspend fun onStart(): Result<Unit> = Result.success(Unit)

    override suspend fun onStop() {}
}
