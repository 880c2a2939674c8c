package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionManeuver
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Contains a list of direction events detailing a maneuver that a vehicle or pedestrian may make.
 * Each direction in an array of [DirectionManeuver] objects describes a portion of a
 * route with a different distance, time, and direction text.
 */
public class DirectionManeuver internal constructor(
    internal val coreDirectionManeuver: CoreDirectionManeuver,
) {

    // Cached values, computed on first access and recomputed while still null.
    private var _estimatedArrivalTime: Instant? = null
    /**
     * Once this is set, the geometry is never read from the core object again, so every later call
     * returns this same instance.
     */
    private var _geometry: Geometry? = null

    /**
     * The list of direction items detailing the maneuver.
     */
    public val directionEvents: List<DirectionEvent>
        get() = coreDirectionManeuver.directionEvents.convertToPublic()

    /**
     * The text formatted as human-readable text to describe the maneuver.
     */
    public val directionText: String
        get() = coreDirectionManeuver.directionText

    /**
     * The duration of the route maneuver.
     */
    public val duration: Double
        get() = coreDirectionManeuver.duration

    /**
     * The estimated arrival time of the maneuver. Can be `null`.
     */
    public val estimatedArrivalTime: Instant?
        get() = _estimatedArrivalTime ?: run {
            // A null arrival time is not cached. While the core object reports none, every read
            // asks it again, and the first non-null value is then kept for good.
            coreDirectionManeuver.estimatedArrivalTime?.instant
        }.also { _estimatedArrivalTime = it }

    /**
     * A shift in the time zone of the `estimatedArrivalTime` field.
     */
    public val estimatedArrivalTimeShift: Double
        get() = coreDirectionManeuver.estimatedArrivalTimeShift

    /**
     * The indoor level of the intermediate leg until the next direction maneuver.
     */
    public val fromLevel: Int
        get() = coreDirectionManeuver.fromLevel

    /**
     * The geometry of the direction maneuver.
     */
    public val geometry: Geometry
        get() = _geometry ?: run {
            // The first read wraps the core geometry. Later reads return that same wrapper, so all
            // callers share one Geometry object.
            Geometry.Factory.convertToPublic(coreDirectionManeuver.geometry)!!
        }.also { _geometry = it }

    /**
     * The length of the route maneuver.
     */
    public val length: Double
        get() = coreDirectionManeuver.length

    /**
     * Gets maneuver messages.
     */
    public val maneuverMessages: List<DirectionMessage>
        get() = coreDirectionManeuver.maneuverMessages.convertToPublic()

    /**
     * The type of maneuver describing in general terms how the maneuver affects direction.
     */
    public val maneuverType: DirectionManeuverType
        get() = DirectionManeuverType.Factory.convertToPublic(coreDirectionManeuver.maneuverType)

    /**
     * The indoor level of the intermediate leg after the next direction maneuver.
     */
    public val toLevel: Int
        get() = coreDirectionManeuver.toLevel

    /**
     * An [WrappingFactory] to create [DirectionManeuver] objects.
     */
    internal object Factory : WrappingFactory<CoreDirectionManeuver, DirectionManeuver>
        ({ DirectionManeuver(it) })
}
