package com.sytenix.internal.io

import kotlinx.serialization.SerializationException

/**
 * A string decoder for a sealed class [T] where all subclasses objects (not class types) are of type [T].
 */
abstract class SealedClassStringDecoder<T : StringEncodable> {
  /**
   * The decoding map. The encoding is the key and the sealed object is the value.
   */
  abstract val decoder: Map<String, T>

  /**
   * Decodes a string into [T].
   */
  open fun decode(encoding: String) =
    decoder[encoding] ?: throw SerializationException("Unknown string encountered: $encoding")
}
