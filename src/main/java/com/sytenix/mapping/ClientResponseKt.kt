/*
 * Lets internal code pass a ClientResponse as a generic CoreElement, converting its core response
 * on every read.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the CoreElement for ClientResponse.
 */
@get:JvmSynthetic
internal val ClientResponse.coreElementForClientResponse: CoreElement
    get() {
        return CoreElement.fromClientResponse(coreClientResponse)
    }
