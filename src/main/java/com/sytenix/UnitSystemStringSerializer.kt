/*
 * Serializes UnitSystem as a string, resolving encodings through the companion's decoder map.
 */
package com.sytenix

import com.sytenix.internal.io.SealedClassStringSerializer

internal object UnitSystemStringSerializer : SealedClassStringSerializer<UnitSystem>(
    UnitSystem.Companion
)
