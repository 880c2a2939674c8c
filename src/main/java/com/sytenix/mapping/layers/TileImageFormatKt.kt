/*
 * Wraps a TileImageFormat's core enum value in a generic CoreElement on every read.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val TileImageFormat.coreElementForTileImageFormat: CoreElement
    get() = CoreElement.fromTileImageFormat(this.coreTileImageFormat)
