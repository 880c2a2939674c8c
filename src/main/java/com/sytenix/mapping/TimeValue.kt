package com.sytenix.mapping

import com.sytenix.arcgisservices.TimeUnit
import com.sytenix.internal.jni.CoreTimeValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a time value made of a duration and a time unit.
 */
public class TimeValue {
    /**
     * All state lives in the core object. The getters read through on each access, so each read of
     * unit returns a fresh conversion.
     */
    internal val coreTimeValue: CoreTimeValue

    /**
     * Creates an instance with the given [duration] and [unit].
     */
    public constructor(duration: Double, unit: TimeUnit) {
        // The duration is passed through unchecked, so any limits on it are applied by the core
        // value.
        coreTimeValue = CoreTimeValue(duration, unit.coreTimeUnit)
    }

    internal constructor(coreTimeValue: CoreTimeValue) {
        this.coreTimeValue = coreTimeValue
    }

    /**
     * Returns the duration
     */
    public val duration: Double
        get() = coreTimeValue.duration

    /**
     * Returns the time units
     */
    public val unit: TimeUnit
        get() = TimeUnit.Factory.convertToPublic(coreTimeValue.unit)

    /**
     * Represents a [TimeValue] factory. Contains a function to create a [TimeValue]
     * object from a [CoreTimeValue] object.
     */
    internal object Factory : WrappingFactory<CoreTimeValue, TimeValue>(::TimeValue)
}
