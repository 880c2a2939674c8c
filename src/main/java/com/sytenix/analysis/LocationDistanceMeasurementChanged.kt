/*
 * Holds the three distances reported when a location distance measurement changes.
 */
package com.sytenix.analysis

import com.sytenix.geometry.Distance

public data class LocationDistanceMeasurementChanged(
    val directDistance: Distance,
    val horizontalDistance: Distance,
    val verticalDistance: Distance,
)
