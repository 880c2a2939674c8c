package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception raised when an object is already owned in a given
 * container.
 */
public class ObjectAlreadyOwnedException(coreError: CoreError) : ArcGISException(coreError)
