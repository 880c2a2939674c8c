package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * Represents geocoder exceptions.
 */
public class GeocodeException internal constructor(coreError: CoreError) : ArcGISException(coreError)
