package com.sytenix.exceptions

/**
 * An exception raised when a WebSocket error occurs.
 */
public class WebSocketException(reason: String, public val code: Int) : RuntimeException(reason)
