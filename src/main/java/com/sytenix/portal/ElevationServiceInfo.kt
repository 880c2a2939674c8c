package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * Represents the configuration or properties of the elevation service.
 */
@Serializable
public data class ElevationServiceInfo(
    val id: String = "",
    val layerType: String = "",
    val url: String = ""
)
