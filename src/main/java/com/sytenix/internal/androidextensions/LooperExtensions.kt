package com.sytenix.internal.androidextensions

import android.os.Looper
import android.os.NetworkOnMainThreadException

/**
 * Checks that this looper is not the main looper. If it is, a NetworkOnMainThreadException will be thrown.
 *
 */
internal fun Looper.checkIsNetworkAllowed() {
    // This compares the receiver with the main looper, not the calling thread's looper.
    if (this == Looper.getMainLooper())
        throw NetworkOnMainThreadException()
}
