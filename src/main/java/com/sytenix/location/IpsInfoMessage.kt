package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreIPSInfoMessage
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Represents a message containing information about the use or detection of positioning signal beacons.
 */
public class IpsInfoMessage internal constructor(internal val coreIpsInfoMessage: CoreIPSInfoMessage) {

    /**
     * The first converted timestamp is cached, so later reads reuse the same Instant without
     * converting the core value again.
     */
    private var _timestamp: Instant? = null

    /**
     * The message.
     */
    public val message: String
        get() = coreIpsInfoMessage.message

    /**
     * Date and time the message was posted.
     */
    public val timestamp: Instant
        get() = _timestamp ?: coreIpsInfoMessage.timestamp.instant.also { _timestamp = it }

    /**
     * The constructor is internal, so messages are wrapped from core objects here.
     */
    internal object Factory : WrappingFactory<CoreIPSInfoMessage, IpsInfoMessage>(::IpsInfoMessage)
}
