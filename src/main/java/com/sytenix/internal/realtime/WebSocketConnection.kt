package com.sytenix.internal.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.internal.WebSocket
import com.sytenix.internal.jni.CoreCancelCallbackListener
import com.sytenix.internal.jni.CoreDisconnectCallbackListener
import com.sytenix.internal.jni.CoreWebSocketConnection
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class WebSocketConnection(
    private val coreWebSocketConnection: CoreWebSocketConnection
) {

    private var webSocket: WebSocket? = null

    object Factory : WrappingFactory<CoreWebSocketConnection, WebSocketConnection>(::WebSocketConnection)

    /**
     * An unbounded buffer lets tryEmit always succeed, so the core callback never blocks or loses
     * a request while a collector is subscribed.
     */
    private val _cancelConnect = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val cancelConnect: SharedFlow<Unit> = _cancelConnect.asSharedFlow()

    private val cancelConnectCallbackListener =
        CoreCancelCallbackListener {
            /**
             * With replay 0, this signal is dropped if no collector is subscribed yet.
             */
            _cancelConnect.tryEmit(Unit)
        }

    private val _disconnect = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val disconnect: SharedFlow<Unit> = _disconnect.asSharedFlow()

    private val disconnectCallbackListener =
        CoreDisconnectCallbackListener {
            _disconnect.tryEmit(Unit)
        }

    /**
     * Callbacks are registered before the collectors start, but a signal is only acted on once the
     * collectors below have subscribed.
     */
    init {
        coreWebSocketConnection.setCancelConnectCallback(cancelConnectCallbackListener)
        coreWebSocketConnection.setDisconnectCallback(disconnectCallbackListener)

    }

    init {
        // UNDISPATCHED runs up to the first suspension in collect, so the subscription exists
        // before init continues to connectWebSocket.
        ArcGISEnvironment.scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            cancelConnect.collect {
                cancelWebSocket()
            }
        }
    }

    init {
        ArcGISEnvironment.scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            disconnect.collect {
                disconnectWebSocket()
            }
        }
    }

    init {
        connectWebSocket()

    }

    /**
     * The URI to connect to.
     */
    private val webSocketSubscribeUrl: String
        get() = coreWebSocketConnection.uri

    /**
     * This is used to directly push data that has been received from the web socket's "message" event over to the Maps
     * SDK implementation. The received array is passed on without creating a copy.
     */
    internal fun pushData(data: ByteArray?) {
        coreWebSocketConnection.pushData(data)
    }

    /**
     * This is used to directly push data that has been received from the web socket's "message" event over to the Maps
     * SDK implementation.
     */
    internal fun pushString(data: String) {
        coreWebSocketConnection.pushString(data)
    }

    /**
     * This is used to report errors that occur after the connection has been opened.
     */
    internal fun reportConnectionFailure(statusCode: Long, platformApiError: Throwable?) {
        coreWebSocketConnection.reportConnectionFailure(statusCode, platformApiError)
    }

    /**
     * This is used to signal that the connect() operation has completed, including information about the HTTP status
     * code if known, or an arbitrary Error object if the goal of the connection operation was not accomplished.
     */
    internal fun setConnectCompleted(statusCode: Long, platformApiError: Throwable? = null) {
        coreWebSocketConnection.setConnectCompleted(statusCode, platformApiError)
    }

    /**
     * Signal that the disconnect() operation has completed, along with an arbitrary Error object if there was one.
     */
    internal fun setDisconnectCompleted(platformApiError: Throwable? = null) {
        coreWebSocketConnection.setDisconnectCompleted(platformApiError)

    }

    private fun connectWebSocket() {
        // An empty URI creates no socket, so webSocket stays null and later cancel or disconnect
        // requests do nothing.
        if (webSocketSubscribeUrl.isEmpty()) {
            return
        }

        val webSocketListener = object : WebSocket.Listener {
            // Set in onOpen so onFailure can tell a failed connect from a failure after the
            // connection was open.
            val isOpen = AtomicBoolean(false)
            override fun onOpen() {
                isOpen.set(true)
                setConnectCompleted(statusCode = 1005)
            }

            override fun onMessage(text: String) {
                pushString(text)
            }

            override fun onMessage(bytes: ByteArray) {
                pushData(bytes)
            }

            override fun onFailure(throwable: Throwable, code: Int) {
                // Cleared so that a later cancel or disconnect request does nothing.
                webSocket = null
                if (isOpen.get()) {
                    // WebSocket is already open, report a connection failure.
                    reportConnectionFailure(code.toLong(), throwable)
                } else {
                    // WebSocket did not open, report error on setting up the connection
                    setConnectCompleted(code.toLong(), throwable)
                }
            }

            override fun onClosed(code: Int) {
                webSocket = null
                setDisconnectCompleted()
            }
        }

        try {
            webSocket =
                ArcGISEnvironment.arcGISHttpClient.newWebSocket(
                    webSocketSubscribeUrl,
                    webSocketListener
                )
        } catch (e: Exception) {
            // An exception while creating the socket still completes the connect operation, with
            // the exception as the error.
            setConnectCompleted( statusCode = 1006, e)
        }
    }

    private fun disconnectWebSocket() {
        // Does nothing once onFailure or onClosed has cleared webSocket.
        webSocket?.close()
    }

    private fun cancelWebSocket() {
        webSocket?.cancel()
    }
}
