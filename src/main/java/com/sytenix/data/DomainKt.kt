@file:JvmName("DomainKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * An internal property to return the core element for a Domain instance.
 */
internal val Domain.coreElementForDomain: CoreElement
  get() {
    // Not cached: each read calls CoreElement.fromDomain on the domain's core object.
    return CoreElement.fromDomain(coreDomain)
  }
