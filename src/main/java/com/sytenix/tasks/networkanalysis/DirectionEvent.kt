package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDirectionEvent
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A container to hold the result generated when directions are [requested with a route][RouteParameters.returnDirections].
 * This object contains information about an event.
 */
public class DirectionEvent internal constructor(internal val coreDirectionEvent: CoreDirectionEvent) {
    /**
     * The estimated arrival time at the event geometry.
     */
    public val estimatedArrivalTime: Instant? get() = _estimatedArrivalTime ?: coreDirectionEvent.estimatedArrivalTime?.instant.also { _estimatedArrivalTime = it }
    /**
     * Null doubles as "not read yet". When the core has no arrival time, each read asks the core
     * again, and a found time is kept for later reads.
     */
    private var _estimatedArrivalTime: Instant? = null

    /**
     * The estimated arrival time shift of the event.
     */
    public val estimatedArrivalTimeShift: Double get() = coreDirectionEvent.estimatedArrivalTimeShift

    /**
     * A collection of event strings that are rendered on the user interface of the application.
     */
    public val eventMessages: List<String> get() = coreDirectionEvent.eventMessages.convertToPublic()

    /**
     * A textual description of the event.
     */
    public val eventText: String get() = coreDirectionEvent.eventText

    /**
     * The geometry of the event.
     */
    public val geometry: Point get() = _geometry ?: Point.Factory.convertToPublic(coreDirectionEvent.geometry)!!.also { _geometry = it }
    /**
     * Caches the converted Point, so every read after the first returns the same Point instance.
     */
    private var _geometry: Point? = null

    /**
     * Wraps a core direction event in the public type through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreDirectionEvent, DirectionEvent>(::DirectionEvent)
}

/**
 * Returns a new instance of [CoreElement] based off the [coreDirectionEvent] field.
 */
public val DirectionEvent.coreElementForDirectionEvent: CoreElement
    get() = CoreElement.fromDirectionEvent(coreDirectionEvent)
