@file:JvmName("SubtypeSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * The CoreElement for the given [SubtypeSublayer].
 */
internal val SubtypeSublayer.coreElementForSubtypeSublayer: CoreElement
    get() = CoreElement.fromSubtypeSublayer(coreSubtypeSublayer)
