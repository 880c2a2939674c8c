package com.sytenix.mapping.kml

/**
 * Holds information relating to a [KmlNode] balloon visibility change event.
 * This class is used in [KmlDataset]'s [KmlDataset.kmlNodeBalloonVisibilityChanged]
 * SharedFlow to capture information relating to a KML node balloon visibility event of a [KmlNode]
 * in a [KmlDataset].
 * Creates an event containing data relating to a [KmlNode] balloon visibility event.
 */
public data class KmlDatasetKmlNodeBalloonVisibilityChanged internal constructor(
    /**
     * The KML node on which the event is fired.
     */
    val eventTarget: KmlNode,
    /**
     * The current visibility of the balloons of a KML node.
     */
    val balloonVisibility: Boolean
)
