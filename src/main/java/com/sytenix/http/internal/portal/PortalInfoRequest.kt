package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request
import com.sytenix.portal.Portal

/**
 * A request to obtain the portal info.
 *
 * @param connection The user credential state of access to the portal.
 * @param culture The culture sent with the request.
 */
internal class PortalInfoRequest(
    baseUrl: String,
    val connection: Portal.Connection,
    private val culture: String = "en-US"
) : PortalRequest(baseUrl) {

    override val route: String = "portals/self"

    override val parameters: MutableList<Request.Parameter> =
        super.parameters.apply {
            // culture is added after the base parameters and defaults to en-US. connection does
            // not affect the route or the parameters.
            add(Request.Parameter("culture", culture))
        }
}
