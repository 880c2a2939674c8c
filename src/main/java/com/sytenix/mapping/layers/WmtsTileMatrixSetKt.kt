@file:JvmName("WmtsTileMatrixSetKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * A helper function that gets a [CoreElement] that represents the [WmtsTileMatrixSet].
 */
public val WmtsTileMatrixSet.coreElementForWmtsTileMatrixSet: CoreElement
    get() = CoreElement.fromWMTSTileMatrixSet(coreWmtsTileMatrixSet)
