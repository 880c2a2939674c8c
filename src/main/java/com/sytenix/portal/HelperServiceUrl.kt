/*
 * Serializable wrapper for one URL string, with a default used when the input omits it.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
internal data class HelperServiceUrl(val url: String = "")
