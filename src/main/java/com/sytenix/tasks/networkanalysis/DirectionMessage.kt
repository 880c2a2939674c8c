package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionMessage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to represent a maneuver message.
 */
public class DirectionMessage internal constructor(
    internal val coreDirectionMessage: CoreDirectionMessage,
) {

    /**
     * The text formatted as human-readable text to describe the maneuver message.
     */
    public val text: String
        get() = coreDirectionMessage.text

    /**
     * The type of maneuver message.
     */
    public val type: DirectionMessageType
        get() = DirectionMessageType.Factory.convertToPublic(coreDirectionMessage.type)

    /**
     * An [WrappingFactory] to create [DirectionMessage] objects.
     */
    internal object Factory : WrappingFactory<CoreDirectionMessage, DirectionMessage>
        ({ DirectionMessage(it) })
}
