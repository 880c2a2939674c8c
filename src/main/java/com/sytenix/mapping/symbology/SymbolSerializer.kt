package com.sytenix.mapping.symbology

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializer for [Symbol]. */
internal object SymbolSerializer : KSerializer<Symbol> {
  // the descriptor uses a primitive serial descriptor for Symbol, which is written as a JSON String
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor("Symbol", PrimitiveKind.STRING)

  /**
   * Serialize [value] as a JSON string representation of that symbol.
   */
  override fun serialize(encoder: Encoder, value: Symbol) {
    // Matches the STRING primitive descriptor, so the symbol's JSON is embedded as one string
    // value.
    encoder.encodeString(value.toJson())
  }

  // Reads a symbol back from its JSON string representation.
  override fun deserialize(decoder: Decoder): Symbol {
    // For an unparsable string fromJsonOrNull returns null, and the assertion throws
    // NullPointerException, not a serialization exception.
    return Symbol.fromJsonOrNull(decoder.decodeString())!!
  }
}
