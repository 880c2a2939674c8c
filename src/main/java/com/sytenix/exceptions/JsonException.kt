package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents JSON exceptions.
 */
public class JsonException internal constructor(coreError: CoreError) : ArcGISException(coreError)
