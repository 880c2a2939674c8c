/*
 * Deletes one folder of a portal user by posting to a route that names the folder id, with only
 * f=json as a parameter.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation

internal class PortalUserDeleteFolderRequest(
    baseUrl: String,
    private val username: String,
    private val folderId: String,
) : PortalRequest(baseUrl) {

    override val route: String = "content/users/$username/$folderId/delete"

    override val httpOperation: HttpOperation get() = HttpOperation.Post
}
