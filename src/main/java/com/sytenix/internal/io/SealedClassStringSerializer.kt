package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A string serializer for a sealed class [T] where all subclasses objects (not class types) are of type [T].
 */
open class SealedClassStringSerializer<T : StringEncodable>(private val sealedClassDecoder: SealedClassStringDecoder<T>) :
  KSerializer<T> {

  /**
   * The serial name is the literal "javaClass" for every instance. With the base decoder an
   * unknown string throws SerializationException. SealedClassStringDecoderWithUnknownEncoding
   * returns unknownCase instead.
   */
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("javaClass", PrimitiveKind.STRING)

  /**
   * Deserializes a string into [T].
   */
  override fun deserialize(decoder: Decoder) =
    sealedClassDecoder.decode(decoder.decodeString())

  /**
   * Serializes string [value] into string.
   */
  override fun serialize(encoder: Encoder, value: T) =
    encoder.encodeString(value.encoding)
}
