package com.sytenix.mapping.kml

/**
 * Holds information relating to a [KmlNode] refresh status change event.
 * This class is used in [KmlDataset]'s [KmlDataset.kmlNodeRefreshStatusChanged]
 * SharedFlow to capture information relating to a KML node refresh status change
 * event of a [KmlNode] in a [KmlDataset].
 */
public data class KmlDatasetKmlNodeRefreshStatusChanged internal constructor(
    /**
     * The KML node on which the event is fired.
     */
    val kmlNode: KmlNode,
    /**
     * The current [KML node refresh status][KmlRefreshStatus] of the KML node.
     */
    val refreshStatus: KmlRefreshStatus

)
