package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents database and table exceptions.
 */
public class GeodatabaseException internal constructor(coreError: CoreError) : ArcGISException(coreError)
