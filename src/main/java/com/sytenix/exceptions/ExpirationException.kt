package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception raised when a product requires a special (renewing) license
 * and the license is not available.
 */
public class ExpirationException internal constructor(coreError: CoreError) :
  ArcGISException(coreError)
