package com.sytenix.internal.io

/**
 * A [StringEncodable] whose sealed class also holds encodings it does not know, so they are written back unchanged.
 */
interface UnknownStringEncodable : StringEncodable
