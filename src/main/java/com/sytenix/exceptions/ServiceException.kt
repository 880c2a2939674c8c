package com.sytenix.exceptions

/**
 * Exception class for exception that originate within an ArcGIS Server service.
 */
public class ServiceException internal constructor(public val code: Int?,
                                                   message: String,
                                                   cause: Throwable? = null) : RuntimeException(
  message, cause) {
  /**
   * code is nullable, so the suffix can read "(errorCode: null)".
   */
  override fun toString(): String {
    return super.toString() + " (errorCode: " + code + ")"
  }
}
