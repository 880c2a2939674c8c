/*
 * Wraps UnitSystemStringSerializer in the string-transforming serializer used by UnitSystem's
 * annotation.
 */
package com.sytenix

import com.sytenix.internal.io.StringTransformingSerializer

internal object UnitSystemSerializer : StringTransformingSerializer<UnitSystem>(
    UnitSystemStringSerializer
)
