/*
 * Supplies the concrete ArcGISException class that the base companion's create overloads build.
 */
package com.sytenix.exceptions

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreError

internal class ArcGISExceptionImpl : ArcGISException {

  internal constructor(
    errorCode: Int,
    errorMessage: String?,
    additionalMessage: String?,
    additionalInformation: Map<String, String>,
    cause: Throwable?
  ) : super(errorCode, errorMessage, additionalMessage, additionalInformation, cause)


  /**
   * Maps CoreError fields the same way as the base's protected constructor: it converts the
   * additional-information map and passes no cause.
   */
  constructor(coreError: CoreError) : this(coreError.code, coreError.message,
    coreError.additionalMessage, coreError.additionalInformation.convertToPublic(), null)

}
