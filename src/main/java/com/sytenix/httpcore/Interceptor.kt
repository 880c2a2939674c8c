package com.sytenix.httpcore

/**
 * Observes, rewrites or short-circuits the requests sent by an [ArcGISHttpClient] and the responses
 * they get. See [ArcGISHttpClient.Builder.interceptor].
 */
public fun interface Interceptor {

    /**
     * Intercepts the request of [chain]. Call [Chain.proceed] to send it on and return its response,
     * or return a response of its own.
     */
    public fun intercept(chain: Chain): Response
}

/**
 * The chain of interceptors an intercepted [Request] passes through.
 */
public interface Chain {

    /**
     * The request being intercepted.
     */
    public val request: Request

    /**
     * Sends [request] to the rest of the chain and returns its response.
     */
    public fun proceed(request: Request): Response
}
