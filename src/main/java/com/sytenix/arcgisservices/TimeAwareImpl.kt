/*
 * Implements TimeAware on top of a CoreTimeAware handle. Filtering flags are read live, interval
 * and offset are cached after the first read, and the full time extent lives in a StateFlow that a
 * core callback refreshes.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFullTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeAware
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class TimeAwareImpl(internal val coreTimeAware: CoreTimeAware) : TimeAware {
    override var isTimeFilteringEnabled: Boolean
        get() = coreTimeAware.getIsTimeFilteringEnabled()
        set(value) {
            coreTimeAware.setIsTimeFilteringEnabled(value)
        }
    override val supportsTimeFiltering: Boolean
        get() = coreTimeAware.getSupportsTimeFiltering()

    private var _timeInterval: TimeValue? = null
    override val timeInterval: TimeValue
        get() = _timeInterval ?: run {
            // The converted interval is cached after the first read, and the non-null assertion
            // fails if the core gives no interval.
            return TimeValue.Factory.convertToPublic(coreTimeAware.getTimeInterval())!!.also { _timeInterval = it }
        }

    private var _timeOffset: TimeValue? = null
    override var timeOffset: TimeValue?
        get() {
            // A null offset is never cached, so each read asks the core again until an offset
            // exists.
            if (_timeOffset != null) return _timeOffset
            return TimeValue.Factory.convertToPublic(coreTimeAware.getTimeOffset()).also { _timeOffset = it }
        }
        set(value) {
            _timeOffset = value
            coreTimeAware.setTimeOffset(value?.coreTimeValue)
        }

    private val _fullTimeExtent =
        MutableStateFlow(TimeExtent.Factory.convertToPublic(coreTimeAware.getFullTimeExtent())!!)
    override val fullTimeExtent: StateFlow<TimeExtent> = _fullTimeExtent.asStateFlow()

    private val fullTimeExtentChangedCallbackListener =
        CoreFullTimeExtentChangedCallbackListener {
            _fullTimeExtent.value = TimeExtent.Factory.convertToPublic(coreTimeAware.getFullTimeExtent())!!
        }

    init {
        // Registered after the flow above is built, so the callback always has a flow to write to.
        coreTimeAware.setFullTimeExtentChangedCallback(fullTimeExtentChangedCallbackListener)
    }
}
