package com.sytenix.http.internal.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.internal.jni.CoreURLUtils
import com.sytenix.mapping.ArcGISAuthenticationMode
import java.util.concurrent.CancellationException

/**
 * Generic portal HTTP request.
 */
internal sealed class PortalRequest(url: String) : BaseRequest() {

    /**
     * Computed once at construction; the url getter appends the sharing REST path and route to it
     * on every read.
     */
    val baseUrl: String = CoreURLUtils.getServerContext(url)

    /**
     * The route of the request, relative to the portal's sharing REST endpoint.
     */
    abstract val route: String

    override val url: String get() = "$baseUrl/sharing/rest/$route"

    /**
     * Every portal request asks for JSON. Subclasses append to this same list, so "f" always comes
     * first.
     */
    override val parameters: MutableList<Parameter> =
        super.parameters.also { it.add(Parameter("f", "json")) }

    /**
     * Executes the request and returns the response body as a string.
     * Cancellation is rethrown instead of being returned as a failure.
     */
    internal suspend fun response(
        authenticationMode: ArcGISAuthenticationMode
    ): Result<String> = runCatching {
        // use closes the response once the body has been read, including when reading throws.
        ArcGISEnvironment.arcGISHttpClient
            .execute(this, authenticationMode)
            .getOrThrow()
            .use {
                // A response without a body yields an empty string rather than a failure.
                it.body?.string().orEmpty()
            }
    }.onFailure { if (it is CancellationException) throw it }
}
