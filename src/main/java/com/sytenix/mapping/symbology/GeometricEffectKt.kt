@file:JvmName("GeometricEffectKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Get a corresponding [CoreElement] for your [GeometricEffect] class.
 */
internal val GeometricEffect.coreElementForGeometricEffect: CoreElement
    get() = CoreElement.fromGeometricEffect(this.coreGeometricEffect)
