package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Server Trust Network credentials
 */
@Serializable
@SerialName("servertrust")
public object ServerTrust: NetworkCredential()
