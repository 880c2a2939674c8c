/*
 * Defines the root ArcGIS error type: a sealed RuntimeException holding an error code, two message
 * parts and extra key-value information. Subclasses pass a CoreError to the protected constructor,
 * or internal code calls the companion's create overloads, which build ArcGISExceptionImpl. The
 * cause is attached after construction, and the message is rebuilt from its parts on each read.
 */
package com.sytenix.exceptions

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.concatenatedErrorMessage
import com.sytenix.internal.jni.CoreError

/**
 * Represents any kind of ArcGIS exceptions.
 */
public sealed class ArcGISException(public val errorCode: Int,
                                    private val errorMessage: String?,
                                    @Deprecated(
                                      "since 200.7.0. Use the 'message' property to access the full error information string.",
                                      ReplaceWith("message"))
                                    public val additionalMessage: String?,
                                    public val additionalInformation: Map<String, String>,
                                    cause: Throwable?) : RuntimeException() {

  /**
   * RuntimeException() is built without a cause, so initCause may still run once here. A null
   * cause is skipped and stays unset.
   */
  init {
    cause?.let { initCause(it) }
  }

  /**
   * Constructor used on API internals.
   */
  protected constructor(coreError: CoreError) : this(coreError.code, coreError.message,
    coreError.additionalMessage, coreError.additionalInformation.convertToPublic(), null)

  /**
   * The error message.
   */
  public override val message: String?
    get() = concatenatedErrorMessage(errorMessage, additionalMessage)

  /**
   * Throwable.toString reads the overridden message. For code 12 the result is the class name, the
   * joined message, then " (errorCode: 12)".
   */
  override fun toString(): String {
    return super.toString() + " (errorCode: " + errorCode + ")"
  }

  /**
   * The sealed base cannot be constructed, so both overloads return ArcGISExceptionImpl. The
   * CoreError overload leaves the cause null.
   */
  internal companion object {
    internal fun create(coreError: CoreError): ArcGISException {
      return ArcGISExceptionImpl(coreError)
    }

    internal fun create(errorCode: Int, errorMessage: String?,
                        additionalMessage: String?,
                        additionalInformation: Map<String, String>,
                        cause: Throwable?): ArcGISException {
      return ArcGISExceptionImpl(errorCode, errorMessage, additionalMessage, additionalInformation,
        cause)
    }
  }
}
