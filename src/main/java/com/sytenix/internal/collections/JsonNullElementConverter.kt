/*
 * Converts core elements to public values, recursing into dictionaries with itself as the
 * converter and turning NONE entries inside arrays into JsonNull.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.io.JsonNull

/**
 * Handles values that are `null` as returned from the Core Interfaces.
 */
internal class JsonNullElementConverter : CoreElementConverter<Any?> {
    override fun convertValueToPublic(coreElement: CoreElement): Any? {
        return when (coreElement.objectType) {
            CoreElementType.DICTIONARY ->
                coreElement.valueAsDictionary.convertToPublic<String, Any?>(
                    coreElementConverter = this
                )

            // Array entries use a lambda that does not recurse, so nested containers inside arrays
            // get the default conversion.
            CoreElementType.ARRAY ->
                coreElement.valueAsArray.convertToPublic(
                    coreElementConverter = {
                        if (it.objectType == CoreElementType.NONE) {
                            JsonNull
                        } else {
                            // A null result here is not stored: ListImpl takes a null converter
                            // result as a cue to apply the default conversion.
                            null
                        }
                    }
                )

            else -> null
        }
    }
}
