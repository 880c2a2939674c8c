package com.sytenix.httpcore

/**
 * HTTP Operation. (Note that providing a request body is currently only supported for POST requests.)
 */
public sealed class HttpOperation {

    object Get : HttpOperation()

    object Post : HttpOperation()

    @Suppress("UnusedPrivateMember")
    object RawPost : HttpOperation()

    object MultipartPost : HttpOperation()

    object Head : HttpOperation()

    /**
     * The when covers every sealed subtype. A new operation needs its own branch here, or this
     * will not compile.
     */
    override fun toString(): String = when (this) {
        is Get -> "Get"
        is Post -> "Post"
        is RawPost -> "RawPost"
        is MultipartPost -> "MultipartPost"
        is Head -> "Head"
    }
}
