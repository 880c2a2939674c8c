package com.sytenix.exceptions

import com.sytenix.internal.jni.CoreError

/**
 * An exception raised by the motion sensor APIs.
 */
public class MotionSensorException internal constructor(coreError: CoreError) : ArcGISException(coreError)
