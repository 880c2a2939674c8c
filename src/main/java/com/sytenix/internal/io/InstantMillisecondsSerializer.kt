/*
 * Serializes an Instant as one long count of milliseconds since the Unix epoch and reads it back
 * the same way.
 */
package com.sytenix.internal.io

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A KSerializer for [Instant] that processes time in milliseconds.
 */
object InstantMillisecondsSerializer : KSerializer<Instant> {
  /**
   * The LONG primitive descriptor makes formats expect a bare number rather than a structure.
   */
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)

  override fun deserialize(decoder: Decoder): Instant {
    return Instant.ofEpochMilli(decoder.decodeLong())
  }

  /**
   * toEpochMilli drops sub-millisecond digits, so nanoseconds are lost on a round trip; it throws
   * ArithmeticException when the millisecond count overflows a long.
   */
  override fun serialize(encoder: Encoder, value: Instant) {
    encoder.encodeLong(value.toEpochMilli())
  }
}
