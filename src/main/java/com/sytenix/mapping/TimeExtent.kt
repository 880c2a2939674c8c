package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreTimeExtent
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a time extent with a start and end time. The start and end time values are
 * optional Instants. You can use java.time methods to perform operations on the time values.
 */
public class TimeExtent {

    /**
     * Null means the value has not been read yet. If the core time itself is null, it is fetched
     * again on every read, because null cannot be cached.
     */
    private var _startTime: Instant? = null
    private var _endTime: Instant? = null

    /**
     * Creates an TimeExtent with the given [timeInstant].
     */
    public constructor(timeInstant: Instant?) {
        // Only the core extent is set here, so both times are read lazily from it on first access.
        coreTimeExtent = CoreTimeExtent(timeInstant?.coreDateTime)
    }

    /**
     * Creates an TimeExtent with the given [startTime] and [endTime].
     */
    public constructor(startTime: Instant?, endTime: Instant?) {
        // The given Instants are cached as well, so the getters return them directly without
        // converting back from the core date time.
        coreTimeExtent = CoreTimeExtent(startTime?.coreDateTime, endTime?.coreDateTime)
        _startTime = startTime
        _endTime = endTime
    }

    /**
     * When wrapping an existing core extent, the caches start empty and fill on first read.
     */
    internal constructor(coreTimeExtent: CoreTimeExtent) {
        this.coreTimeExtent = coreTimeExtent
    }

    internal val coreTimeExtent: CoreTimeExtent

    /**
     * Returns the start time.
     */
    public val startTime: Instant?
        get() = if (_startTime == null) {
            coreTimeExtent.startTime?.instant.also { _startTime = it }
        } else {
            _startTime
        }

    /**
     * Returns the end time.
     */
    public val endTime: Instant?
        get() = if (_endTime == null) {
            coreTimeExtent.endTime?.instant.also { _endTime = it }
        } else {
            _endTime
        }

    /**
     * Represents a [TimeExtent] factory. Contains a function to create a [TimeExtent]
     * object from a [CoreTimeExtent] object.
     */
    internal object Factory : WrappingFactory<CoreTimeExtent, TimeExtent>(::TimeExtent)
}
