package com.sytenix.mapping

import com.sytenix.internal.jni.CoreClientResponse
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a response of a request.
 *
 * @property data The response's data as a byte array.
 * @property response An object containing the actual response.
 */
public class ClientResponse internal constructor(
    internal val coreClientResponse: CoreClientResponse
) {
    /**
     * Read from core once, then served from _data.
     */
    internal val data: ByteArray
        get() = _data ?: coreClientResponse.data.byteArray.also {
            _data = it
        }

    /**
     * A null response is never cached, so each read asks core again.
     */
    internal val response: Any?
        get() = _response ?: coreClientResponse.response.also {
            _response = it
        }
    /**
     * Caches for data and response; null means not yet read.
     */
    private var _data: ByteArray? = null
    private var _response: Any? = null

    /**
     * Defines an implementation of the [WrappingFactory] for the [ClientResponse] class
     * to convert from core counterparts.
     */
    internal object Factory : WrappingFactory<CoreClientResponse, ClientResponse>(::ClientResponse)
}
