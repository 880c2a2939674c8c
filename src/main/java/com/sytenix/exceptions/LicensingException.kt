package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents licensing exceptions.
 */
public class LicensingException internal constructor(coreError: CoreError) : ArcGISException(coreError)
