package com.sytenix.mapping.kml

/**
 * Holds information relating to a [KmlNetworkLink] message event.
 * This class is used in [KmlDataset]'s [KmlDataset.kmlNetworkLinkMessageReceived]
 * SharedFlow to capture information relating to a KML network link message event of a [KmlNetworkLink]
 * in a [KmlDataset].
 * Creates an event containing data relating to a [KmlNetworkLink] message event.
 */
public data class KmlDatasetKmlNetworkLinkMessageReceived internal constructor(
    /**
     * The KML network link on which the event is fired.
     */
    val networkLink: KmlNetworkLink,
    /**
     * The message received by the KML network link.
     */
    val message: String
)
