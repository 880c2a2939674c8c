package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A serializer for arrays or singletons. In the case that it is a singleton, it makes it into an array.
 */
open class ListOrSingletonSerializer<T>(tSerializer: KSerializer<T>) :
  JsonTransformingSerializer<List<T>>(ListSerializer(tSerializer)) {
  /**
   * This applies only when reading, so a bare 5 is read as [5]. Writing always emits an array.
   */
  override fun transformDeserialize(element: JsonElement): JsonElement =
    if (element !is JsonArray) JsonArray(listOf(element)) else element
}
