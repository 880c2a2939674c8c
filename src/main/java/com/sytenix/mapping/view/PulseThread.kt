package com.sytenix.mapping.view

import com.sytenix.internal.jni.CorePulseThread

/**
 * Specifies how to pulse the thread.
 */
public sealed class PulseThread(
    internal val corePulseThread: CorePulseThread
) {

  /**
   * Pulse using the GeoView.
   */
  public object UseGeoView : PulseThread(CorePulseThread.USEGEOVIEW)

  /**
   * Pulse on a user-defined thread.
   */
  public object UserDefined : PulseThread(CorePulseThread.USERDEFINED)

  internal object Factory {
    fun convertToPublic(corePulseThread: CorePulseThread): PulseThread {
      // Maps each core value to its singleton object. Any other core value throws
      // IllegalArgumentException instead of falling back to a default.
      return when (corePulseThread) {
        CorePulseThread.USEGEOVIEW -> UseGeoView
        CorePulseThread.USERDEFINED -> UserDefined
        else -> throw IllegalArgumentException("Could not convert internal CorePulseThread enum value to public type.")
      }
    }
  }
}
