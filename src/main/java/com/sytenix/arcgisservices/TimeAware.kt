package com.sytenix.arcgisservices

import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import kotlinx.coroutines.flow.StateFlow

/**
 * This interface provides time-aware behavior to a layer or data source.
 */
public interface TimeAware {

    /**
     * The full time extent of the data.
     */
    public val fullTimeExtent: StateFlow<TimeExtent>

    /**
     * Whether time filtering is supported.
     */
    public val supportsTimeFiltering: Boolean

    /**
     * The time interval of the data.
     */
    public val timeInterval: TimeValue

    /**
     * Whether time filtering is enabled.
     */
    public var isTimeFilteringEnabled: Boolean

    /**
     * An offset to use when determining the layer's current time extent that was used to return the data. When not null,
     * the offset is added to the start and end of the layer's current time extent.
     */
    public var timeOffset: TimeValue?

}
