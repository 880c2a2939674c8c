package com.sytenix.io

import com.sytenix.internal.jni.CoreJSONSerializable

/**
 * An implementation for [JsonSerializable] interface.
 *
 * @param coreJsonSerializable the core type
 */
internal class JsonSerializableImpl internal constructor(
  internal val coreJsonSerializable: CoreJSONSerializable
) : JsonSerializable {

  /**
   * Returns the JSON string for the object.
   *
   * @return A JSON string for the object.
   */
  override fun toJson(): String {
    // Nothing is cached here, so every call reads the core object's current state.
    return coreJsonSerializable.toJSON()
  }
}
