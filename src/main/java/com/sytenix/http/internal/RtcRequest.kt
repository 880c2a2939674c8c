package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreRequestType
import com.sytenix.internal.jni.CoreTileRequest

import kotlin.io.use

/**
 * Represents an HTTP request backed by a [CoreRequest]. This class provides access to
 * request data including the URL, parameters, headers, HTTP operation, content type, raw body data,
 * and file parts.
 */
internal open class RtcRequest(private val coreRequest: CoreRequest) : BaseRequest(coreRequest) {

    /** Base URL of the request. */
    override val url: String by lazy { coreRequest.uri }

    /**
     * Parameters are read once at construction, unlike the lazy properties, so every get returns
     * this same list.
     */
    private val _parameters = initializeParams()

    /** HTTP headers associated with the request as a mutable list of [Request.Header]. */
    override val headers by lazy {
        // Built once by lazy, so edits to this mutable list persist across reads on this object.
        coreRequest.headers
            .convertToPublic<String, String>()
            .map { Request.Header(it.key, it.value) }.toMutableList()
    }

    /** The HTTP operation to perform for this request. */
    override val httpOperation: HttpOperation by lazy {
        coreRequest.httpOperation.convertToPublic()
    }

    /** The raw content type of the request. */
    override val contentType: String by lazy { coreRequest.contentType }

    /** Raw data payload when present; only applicable for [HttpOperation.RawPost]. */
    override val rawData: ByteArray? by lazy {
        // For any other operation the core body is ignored and rawData is null.
        if (httpOperation == HttpOperation.RawPost) {
            coreRequest.body?.byteArray
        } else {
            null
        }
    }

    /** Wrapped file parts to be sent. May be empty if no file parts are present. */
    override val fileParts: List<FilePart> by lazy {
        // use closes the attachments collection once every attachment has been copied out. The
        // index is Long because size is Long. An attachment with no data gets an empty array.
        coreRequest.attachments.use { attachments ->
            val fileParts = mutableListOf<FilePart>()
            for (index in 0L until attachments.size) {
                val coreRequestAttachment = attachments.at(index).valueAsRequestAttachment
                fileParts.add(
                    FilePart(
                        name = coreRequestAttachment.parameterName,
                        contentType = coreRequestAttachment.contentType,
                        filename = coreRequestAttachment.fileName,
                        data = coreRequestAttachment.data.byteArray ?: byteArrayOf()
                    )
                )
            }
            fileParts
        }
    }

    /** List of request parameters as a list of [Request.Parameter]. */
    override val parameters: MutableList<Request.Parameter>
        get() = _parameters

    private fun initializeParams(): MutableList<Request.Parameter> {
        return coreRequest.parameters.convertToRequestParameters().toMutableList()
    }

    private fun CoreDictionary.convertToRequestParameters(): List<Request.Parameter> {
        return convertToPublic<String, String>().map { Request.Parameter(name = it.key, value = it.value) }
    }

    companion object {
        /**
         * Creates the correct [RtcRequest] subclass based on the requestType.
         */
        fun create(coreRequest: CoreRequest): RtcRequest {
            return when (coreRequest.objectType) {
                // The objectType check makes the CoreTileRequest cast valid; tile requests need
                // the subclass.
                CoreRequestType.TILEREQUEST -> RtcTileRequest(coreRequest as CoreTileRequest)
                // All other request types use the [RtcRequest] base class
                else -> RtcRequest(coreRequest)
            }
        }
    }
}
