package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreAntialiasingMode

/**
 * Antialiasing modes, trading visual quality against rendering performance.
 */
public sealed class AntialiasingMode(internal val coreAntialiasingMode: CoreAntialiasingMode) {
  /**
   * No antialiasing.
   */
  public object None : AntialiasingMode(CoreAntialiasingMode.NONE)

  /**
   * Fastest compromise between visual quality and performance.
   */
  public object Fastest : AntialiasingMode(CoreAntialiasingMode.FASTEST)

  /**
   * Fast performance with a fair amount of smoothing.
   */
  public object Fast : AntialiasingMode(CoreAntialiasingMode.FAST)

  /**
   * Reasonable rendering speed with a normal amount of smoothing.
   */
  public object Normal : AntialiasingMode(CoreAntialiasingMode.NORMAL)

  /**
   * Slow rendering speed, but with the best quality.
   */
  public object Best : AntialiasingMode(CoreAntialiasingMode.BEST)

  /**
   * Reverse of the constructor mapping; each object passes its core constant up, so both
   * directions must change together.
   */
  internal object Factory {
    /**
     * Obtains [AntialiasingMode] corresponding to the [coreAntialiasingMode].
     *
     * @param coreAntialiasingMode core object to be converted
     * @throws IllegalArgumentException if corresponding public type was not found
     */
    fun convertToPublic(coreAntialiasingMode: CoreAntialiasingMode): AntialiasingMode {
      // Returns the shared singleton, never a new instance, so results compare equal by identity.
      // A core value with no branch here throws IllegalArgumentException, so a new subclass needs
      // a matching branch.
      return when (coreAntialiasingMode) {
        CoreAntialiasingMode.NONE -> None
        CoreAntialiasingMode.FASTEST -> Fastest
        CoreAntialiasingMode.FAST -> Fast
        CoreAntialiasingMode.NORMAL -> Normal
        CoreAntialiasingMode.BEST -> Best
        else -> throw IllegalArgumentException("Could not convert internal CoreAntialiasingMode enum value to public type.")
      }
    }
  }
}
