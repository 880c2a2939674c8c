package com.sytenix.analysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.Distance
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreMeasurementChangedCallbackListener
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Class to find the straight-line distance between two locations in the scene.
 */
public class LocationDistanceMeasurement internal constructor(
    internal val coreLocationDistanceMeasurement: CoreLocationDistanceMeasurement,
    addToCache: Boolean = true
) : Analysis(coreLocationDistanceMeasurement) {
    /**
     * Each cache is filled on the first read of its property and reused afterwards. Only the
     * location setters replace a cached value.
     */
    private var _startLocation: Point? = null
    private var _endLocation: Point? = null

    /**
    The endLocation is the location of the point to calculate the distance to from the startLocation.
     */
    public var endLocation: Point
        get() = _endLocation ?: Point.Factory.convertToPublic(coreLocationDistanceMeasurement.endLocation as CorePoint)!!.also { _endLocation = it }
        set(value) = run {
            // The cache is set before the core call, so the next read returns this same Point
            // without converting it again.
            _endLocation = value
            coreLocationDistanceMeasurement.endLocation = value.corePoint
        }

    /**
    The startLocation is the location of the point to calculate the distance from.
     */
    public var startLocation: Point
        get() = _startLocation ?: Point.Factory.convertToPublic(coreLocationDistanceMeasurement.startLocation as CorePoint)!!.also { _startLocation = it }
        set(value) = run {
            _startLocation = value
            coreLocationDistanceMeasurement.startLocation = value.corePoint
        }

    /**
    The direct distance from the startLocation to the endLocation.
     */
    public val directDistance: Distance?
        get() = Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.directDistance)

    /**
    A horizontal distance from the start to end location.
     */
    public val horizontalDistance: Distance?
        get() = Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.horizontalDistance)

    /**
    A vertical distance from the start to end location.
     */
    public val verticalDistance: Distance?
        get () = Distance.Factory.convertToPublic(coreLocationDistanceMeasurement.verticalDistance)

    /**
    The unit system used for the distance results.
     */
    public var unitSystem: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreLocationDistanceMeasurement.unitSystem)
        set(value) = run {
            // Not cached, so every read converts from the core value again.
            coreLocationDistanceMeasurement.unitSystem = value.coreUnitSystem
        }

    // A SharedFlow to collect measurement changes
    private val _measurementChanged =
        MutableSharedFlow<LocationDistanceMeasurementChanged>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * No replay, so a collector only sees changes emitted after it subscribes, and changes with no
     * collector are lost. The unbounded buffer means tryEmit in the native callback never fails or
     * suspends.
     */
    public val measurementChanged: SharedFlow<LocationDistanceMeasurementChanged> = _measurementChanged.asSharedFlow()

    /**
     * A null distance from the core throws inside the callback.
     */
    private val measurementChangedCallbackListener = CoreMeasurementChangedCallbackListener { coreDirectDistance, coreHorizontalDistance, coreVerticalDistance ->
        this._measurementChanged.tryEmit(
            LocationDistanceMeasurementChanged(
                directDistance = Distance.Factory.convertToPublic(coreDirectDistance)!!,
                horizontalDistance = Distance.Factory.convertToPublic(coreHorizontalDistance)!!,
                verticalDistance = Distance.Factory.convertToPublic(coreVerticalDistance)!!
            )
        )
    }

    /**
     * Creates a LocationDistanceMeasurement with the given start and end locations.
     */
    public constructor(startLocation: Point, endLocation: Point): this(
        CoreLocationDistanceMeasurement(
            startLocation.corePoint, endLocation.corePoint
        ),
        true
    ) {
        // Runs after the primary constructor's init, so the getters return these exact Point
        // objects rather than converted copies.
        this._startLocation = startLocation
        this._endLocation = endLocation
    }

    /**
     * The public constructor always passes true. Only the internal path can skip the cache.
     */
    init {
        if (addToCache) {
            Factory.cache(coreLocationDistanceMeasurement, this)
        }
        // This must stay after the listener field is declared, or a null listener would be
        // registered.
        coreLocationDistanceMeasurement.setMeasurementChangedCallback(measurementChangedCallbackListener)
    }

    internal object Factory: WrapperCachingFactory<CoreLocationDistanceMeasurement, LocationDistanceMeasurement>(
        ::LocationDistanceMeasurement
    )
}
