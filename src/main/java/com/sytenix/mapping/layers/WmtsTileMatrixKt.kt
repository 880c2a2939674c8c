@file:JvmName("WmtsTileMatrixKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * A helper function that gets a [CoreElement] that represents the [WmtsTileMatrix].
 */
public val WmtsTileMatrix.coreElementForWmtsTileMatrix: CoreElement
    get() = CoreElement.fromWMTSTileMatrix(coreWmtsTileMatrix)
