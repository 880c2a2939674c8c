package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupMediaType

/**
 * A sealed class that represents the type of media that can be configured.
 */
public sealed class PopupMediaType(internal val corePopupMediaType: CorePopupMediaType) {

    /** A bar chart. */
    public object BarChart : PopupMediaType(CorePopupMediaType.BARCHART)

    /** A column chart. */
    public object ColumnChart : PopupMediaType(CorePopupMediaType.COLUMNCHART)

    /** An image. */
    public object Image : PopupMediaType(CorePopupMediaType.IMAGE)

    /** A line chart. */
    public object LineChart : PopupMediaType(CorePopupMediaType.LINECHART)

    /** A pie chart. */
    public object PieChart : PopupMediaType(CorePopupMediaType.PIECHART)

    /** The media type is unknown. */
    public object Unknown : PopupMediaType(CorePopupMediaType.UNKNOWN)

    /**
     * Each core constant maps to a singleton object, so public types can be compared by identity.
     */
    public object Factory {
        public fun convertToPublic(corePopupMediaType: CorePopupMediaType): PopupMediaType =
            when (corePopupMediaType) {
                CorePopupMediaType.IMAGE -> Image
                CorePopupMediaType.BARCHART -> BarChart
                CorePopupMediaType.COLUMNCHART -> ColumnChart
                CorePopupMediaType.LINECHART -> LineChart
                CorePopupMediaType.PIECHART -> PieChart
                // UNKNOWN maps to Unknown. Any core constant not listed here throws
                // IllegalArgumentException rather than falling back to Unknown.
                CorePopupMediaType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CorePopupMediaType enum value to public type.")
            }
    }
}
