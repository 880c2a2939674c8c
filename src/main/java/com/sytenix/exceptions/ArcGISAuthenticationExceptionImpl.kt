/*
 * Concrete subclass returned by ArcGISAuthenticationException.create, since the sealed base cannot
 * be instantiated itself.
 */
package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

internal class ArcGISAuthenticationExceptionImpl(coreError: CoreError) :
  ArcGISAuthenticationException(coreError)
