package com.sytenix.internal.io

import com.sytenix.portal.LoadableImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom serializer for deserializing a LoadableImage instance from a JSON string.
 */
object LoadableImageSerializer : KSerializer<LoadableImage> {
  /**
   * Encoded as a bare JSON string. When writing, the string is the image's uri.
   */
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor("LoadableImage", PrimitiveKind.STRING)

  /**
   * Deserializes a LoadableImage instance from a JSON string.
   */
  override fun deserialize(decoder: Decoder) =
    LoadableImage(decoder.decodeString())


  /**
   * Serializes a LoadableImage instance as a JSON string.
   */
  override fun serialize(encoder: Encoder, value: LoadableImage) {
    // Throws NullPointerException for an image whose uri is null.
    encoder.encodeString(value.uri!!)
  }
}
