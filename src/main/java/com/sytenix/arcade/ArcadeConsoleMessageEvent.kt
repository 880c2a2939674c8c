package com.sytenix.arcade

/**
 * Represents an event that is a result of a console message being sent within an evaluated script.
 */
public data class ArcadeConsoleMessageEvent internal constructor(
    /**
     * The context in which the message was sent.
     */
    val context: ArcadeConsoleMessageContext,

    /**
     * The message sent.
     */
    val message: String,
)
