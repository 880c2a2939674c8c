package com.sytenix.internal.javaextensions

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Get a host name for connected socket. If host name cannot be calculated, then host address or an empty string is
 * returned.
 */
internal val Socket.hostName: String get() {
    // Null when unconnected, giving an empty string; hostName may block on a reverse lookup.
    val address = remoteSocketAddress
    return if (address is InetSocketAddress) address.address.hostName else ""
}
