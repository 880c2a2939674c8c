@file:JvmName("GeometryExtendOptionsKt")

package com.sytenix.geometry

/**
 * Returns a combination of all the core geometry extend options for a set of geometry extend options.
 */
@Suppress("unused")
internal val Set<GeometryExtendOptions>.coreGeometryExtendOptions: Int
    get() = fold(0) { acc, item -> acc or item.coreGeometryExtendOptions }
