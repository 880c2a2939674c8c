package com.sytenix.internal.io

/**
 * A string decoder for a sealed class [T] where all subclasses objects (not class types) are of type [T].
 * [T] must be of type [UnknownStringEncodable]. The result is [unknownCase] when an unknown string is encountered.
 */
abstract class SealedClassStringDecoderWithUnknownEncoding<T : UnknownStringEncodable> :
  SealedClassStringDecoder<T>() {
  /**
   * Decodes a string into [T].
   * The result is the result of [unknownCase] when an unknown string is encountered.
   */
  override fun decode(encoding: String) =
    decoder[encoding] ?: unknownCase(encoding)


  /**
   * Handles the case where the given encoding isn't defined in [decoder].
   */
  abstract fun unknownCase(unknownEncoding: String): T
}
