package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents network analyst exceptions.
 */
public class NetworkAnalystException internal constructor(coreError: CoreError) : ArcGISException(coreError)
