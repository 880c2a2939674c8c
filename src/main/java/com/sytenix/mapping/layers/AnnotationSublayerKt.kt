@file:JvmName("AnnotationSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] created from this annotation sublayer.
 */
internal val AnnotationSublayer.coreElementForAnnotationSublayer: CoreElement
    get() = CoreElement.fromAnnotationSublayer(coreAnnotationSublayer)
