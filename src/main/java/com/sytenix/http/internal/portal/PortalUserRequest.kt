/*
 * Builds a request for one user's community record, with the user name placed directly in the
 * route.
 */
package com.sytenix.http.internal.portal

/**
 * A request to obtain a portal user.
 *
 * @property user The name of the user.
 */
internal class PortalUserRequest(
    baseUrl: String,
    private val user: String
) : PortalRequest(baseUrl) {

    override val route: String = "community/users/$user"
}
