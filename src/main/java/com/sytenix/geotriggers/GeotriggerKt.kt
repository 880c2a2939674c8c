@file:JvmName("GeotriggerKt")

package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreElement

/**
 * Calls fromGeotrigger again on every read of this property.
 */
public val Geotrigger.coreElementForGeotrigger: CoreElement
    /**
     * Wraps the internal [coreGeotrigger] of this geotrigger in a [CoreElement].
     */
    get() = CoreElement.fromGeotrigger(this.coreGeotrigger)
