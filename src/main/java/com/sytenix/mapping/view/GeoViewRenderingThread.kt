/*
 * Quits the calling thread's looper after pending messages; throws if the thread has none.
 */
package com.sytenix.mapping.view

import android.os.Looper

private fun disposeRenderingThread() {
    Looper.myLooper()!!.quitSafely()
}
