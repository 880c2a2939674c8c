package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents geotriggering exceptions.
 */
public class GeotriggerException internal constructor(coreError: CoreError) : ArcGISException(coreError)
