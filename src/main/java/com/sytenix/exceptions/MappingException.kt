package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents mapping exceptions.
 */
public class MappingException internal constructor(coreError: CoreError) : ArcGISException(coreError)
