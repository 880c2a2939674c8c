/*
 * Points a request at a portal user's content, either the root or one folder, with only the base
 * f=json parameter.
 */
package com.sytenix.http.internal.portal

internal class PortalUserContentRequest(
    baseUrl: String,
    private val userName: String,
    private val folderId: String? = ""
) : PortalRequest(baseUrl) {

    override val route: String get() {
        // A null or empty folder id selects the user's root.
        return if (!folderId.isNullOrEmpty()) {
            "content/users/$userName/$folderId"
        } else {
            "content/users/$userName"
        }
    }
}
