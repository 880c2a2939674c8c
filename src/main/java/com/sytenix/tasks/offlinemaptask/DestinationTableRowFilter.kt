package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDestinationTableRowFilter

/**
 * Stores row filtering options for a destination table id.
 */
public sealed class DestinationTableRowFilter(
    internal val coreDestinationTableRowFilter: CoreDestinationTableRowFilter
) {
    /**
     * Includes all rows of the table.
     */
    public object All : DestinationTableRowFilter(CoreDestinationTableRowFilter.ALL)

    /**
     * Only include rows that are part of a relationship (if the table is part of a
     * relationship) and rows that are not part of any relationship but have geolocation information.
     */
    public object RelatedOnly : DestinationTableRowFilter(CoreDestinationTableRowFilter.RELATEDONLY)

    /**
     * Maps core values back to the two singleton objects. Any other core value throws
     * IllegalArgumentException, so a new core value needs a matching object and branch.
     */
    internal object Factory {
        fun convertToPublic(coreDestinationTableRowFilter: CoreDestinationTableRowFilter): DestinationTableRowFilter =
            when (coreDestinationTableRowFilter) {
                CoreDestinationTableRowFilter.ALL -> All
                CoreDestinationTableRowFilter.RELATEDONLY -> RelatedOnly
                else -> throw IllegalArgumentException("Could not convert internal CoreDestinationTableRowFilter enum value to public type.")
            }
    }
}
