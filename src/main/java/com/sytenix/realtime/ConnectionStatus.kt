/*
 * Models a stream connection as four states, two of which carry the error behind them, and maps a
 * native status plus an optional error into that form.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreConnectionStatus

public sealed class ConnectionStatus private constructor(
  internal val coreConnectionStatus: CoreConnectionStatus
) {

  public object Disconnected : ConnectionStatus(CoreConnectionStatus.DISCONNECTED)

  public data class Connecting(val previousConnectionError: Throwable?) :
    ConnectionStatus(CoreConnectionStatus.CONNECTING)

  public object Connected : ConnectionStatus(CoreConnectionStatus.CONNECTED)

  public data class Failed(val connectionError: Throwable) :
    ConnectionStatus(CoreConnectionStatus.FAILED)

  internal object Factory {
    fun convertToPublic(
      coreConnectionStatus: CoreConnectionStatus,
      connectionError: Throwable? = null
    ): ConnectionStatus = when (coreConnectionStatus) {
      CoreConnectionStatus.DISCONNECTED -> Disconnected
      CoreConnectionStatus.CONNECTING -> Connecting(connectionError)
      CoreConnectionStatus.CONNECTED -> Connected
      // Failed always needs an error, so a missing one is replaced by a generic exception: FAILED
      // with null gives Failed holding that exception, while CONNECTED ignores any error passed
      // in.
      CoreConnectionStatus.FAILED -> Failed(
        connectionError ?: Exception("Connection failed for unknown reason.")
      )
    }
  }
}
