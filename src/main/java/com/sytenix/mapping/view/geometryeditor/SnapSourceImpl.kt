package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreSnapSource

/**
 * This class represents the concrete implementation of the [SnapSource].
 */
public class SnapSourceImpl internal constructor(
    internal val coreSnapSource: CoreSnapSource
) : SnapSource
