@file:JvmName("RestrictionAttributeKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping this restriction attribute.
 */
internal val RestrictionAttribute.coreElementForRestrictionAttribute: CoreElement
    get() = CoreElement.fromRestrictionAttribute(coreRestrictionAttribute)
