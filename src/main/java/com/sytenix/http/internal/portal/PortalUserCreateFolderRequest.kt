/*
 * Creates a folder in a portal user's content by posting its title to the user's createFolder
 * route.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter

internal class PortalUserCreateFolderRequest(
    baseUrl: String,
    private val username: String,
    private val title: String,
) : PortalRequest(baseUrl) {

    override val route: String = "content/users/$username/createFolder"

    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            // The title is sent alongside f=json exactly as given, with no validation here.
            it.add(Parameter("title", title))
        }

    override val httpOperation: HttpOperation get() = HttpOperation.Post
}
