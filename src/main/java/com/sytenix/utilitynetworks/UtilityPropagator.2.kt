package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * Returns an [CoreElement] representation of a [UtilityPropagator].
 */
public val UtilityPropagator.coreElementForUtilityPropagator: com.sytenix.internal.jni.CoreElement get() {
   // Nothing is cached here, so every read calls into the core again.
   return com.sytenix.internal.jni.CoreElement.fromUtilityPropagator(this.coreUtilityPropagator)
}
