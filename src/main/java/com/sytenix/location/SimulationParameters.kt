package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreSimulationParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Defines how movement within a [SimulatedLocationDataSource] is to be simulated.
 */
public class SimulationParameters(
    internal val coreSimulationParameters: CoreSimulationParameters
) {

    /**
     * Creates simulation parameters.
     *
     * **Properties** | **Default values**
     * ---------------|-------------------------
     * [startTime] | the current date and time
     * [velocity] | 10.0
     * [horizontalAccuracy] | 0.0
     * [verticalAccuracy] | 0.0
     *
     * @param startTime the start date-time of the simulation. Defaults to the current time.
     * @param velocity the velocity of the simulation. Defaults to 10.
     * @param horizontalAccuracy the horizontal accuracy of the simulation. Defaults to 0.
     * @param verticalAccuracy the vertical accuracy of the simulation. Defaults to 0.
     */
    public constructor(
        startTime: Instant = Instant.now(),
        velocity: Double = 10.0,
        horizontalAccuracy: Double = 0.0,
        verticalAccuracy: Double = 0.0
    ) : this(
        CoreSimulationParameters(
            startTime.coreDateTime,
            velocity,
            horizontalAccuracy,
            verticalAccuracy
        )
    ) {
        // Caches the given Instant so the getter returns this exact value without converting back
        // from the core date-time.
        _startTime = startTime
    }

    /**
     * The horizontal accuracy.
     *
     * The default value is 0.
     */
    public var horizontalAccuracy: Double
        get() = coreSimulationParameters.horizontalAccuracy
        set(value) { coreSimulationParameters.horizontalAccuracy = value }

    /**
     * Null when wrapped around an existing core object or before the first read; the getter fills
     * it from the core value.
     */
    private var _startTime: Instant? = null

    /**
     * The start date-time of the simulation.
     *
     * The default value is a date-time for the current time.
     */
    public var startTime: Instant
        get() = _startTime ?: coreSimulationParameters.startTime.instant.also {
            // Later reads return this cached Instant and skip the conversion.
            _startTime = it
        }
        set(value) {
            // Both writes are needed: the getter prefers the cached Instant, while the core object
            // holds the value passed on through coreSimulationParameters.
            _startTime = value
            coreSimulationParameters.startTime = value.coreDateTime
        }

    /**
     * The velocity.
     *
     * The default value is 10.
     */
    public var velocity: Double
        get() = coreSimulationParameters.velocity
        set(value) { coreSimulationParameters.velocity = value }

    /**
     * The vertical accuracy.
     *
     * The default value is 0.
     */
    public var verticalAccuracy: Double
        get() = coreSimulationParameters.verticalAccuracy
        set(value) { coreSimulationParameters.verticalAccuracy = value }

    // A WrappingFactory that will be used to create new SimulationParameters instances.
    internal object Factory : WrappingFactory<CoreSimulationParameters, SimulationParameters>(
        ::SimulationParameters
    )
}
