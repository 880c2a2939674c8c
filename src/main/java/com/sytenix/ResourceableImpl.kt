package com.sytenix

import com.sytenix.internal.jni.CoreResourceable

// Actual internal implementation of [Resourceable]
internal class ResourceableImpl(
    internal val coreResourceable: CoreResourceable
) : Resourceable
