package com.sytenix.httpcore.internal

/**
 * This is an internal class.
 * A web socket connection opened by a [WebSocket.Factory].
 */
internal interface WebSocket {

    /**
     * Closes the connection gracefully. [Listener.onClosed] is called once it is closed.
     */
    fun close()

    /**
     * Drops the connection at once, discarding any queued messages.
     */
    fun cancel()

    /**
     * Receives the events of a [WebSocket].
     */
    interface Listener {

        /**
         * The connection is open.
         */
        fun onOpen()

        /**
         * A text message arrived.
         */
        fun onMessage(text: String)

        /**
         * A binary message arrived.
         */
        fun onMessage(bytes: ByteArray)

        /**
         * The connection failed with [throwable]; [code] is the HTTP or close code, if known.
         */
        fun onFailure(throwable: Throwable, code: Int)

        /**
         * The connection closed with [code].
         */
        fun onClosed(code: Int)
    }

    /**
     * Opens [WebSocket]s.
     */
    interface Factory {

        /**
         * Opens a web socket to [url] whose events go to [listener].
         */
        fun newWebSocket(url: String, listener: Listener): WebSocket
    }
}
