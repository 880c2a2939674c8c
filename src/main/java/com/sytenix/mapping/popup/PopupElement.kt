package com.sytenix.mapping.popup

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Provides basic information about the popup element and supports polymorphic construction.
 */
public sealed class PopupElement(
    internal val corePopupElement: CorePopupElement
) : JsonSerializable by JsonSerializableImpl(corePopupElement) {

    /**
     * Filled lazily on first read of the deprecated properties, then reused on later reads.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A Boolean value indicating whether the popup element is evaluated or not.
     */
    public val isEvaluated: Boolean
        get() = corePopupElement.isEvaluated

    /**
     * The object type. This can be used to check if it is the correct type, such as when
     * downcasting to the concrete type.
     */
    internal val objectType: PopupElementType
        get() = PopupElementType.Factory.convertToPublic(corePopupElement.objectType)

    /**
     * Any additional JSON information in the element.
     *
     * @deprecated since 200.8.0. Use [JsonSerializable.toJson()] to get all the
     * object's JSON data.
     */
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.", ReplaceWith("JsonSerializable.toJson()"))
    internal val unknownJson: Map<String, Any?>
        get() {
            // Not re-read from the core once cached, so later core changes do not show here.
            _unknownJson?.let { return it }
            val unknownJson: MutableDictionaryImpl<String, Any?> =
                corePopupElement.unknownJSON.convertToPublic(JsonNullElementConverter())
            _unknownJson = unknownJson
            return unknownJson
        }

    /**
     * Contains JSON objects with key being the client and value being client specific info that can be used to reproduce the original object.
     *
     * ### See Also
     * - [JsonSerializable.toJson]
     *
     * @deprecated since 200.8.0. Use [JsonSerializable.toJson()] to get all the
     * object's JSON data.
     */
    @Deprecated("since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.", ReplaceWith("JsonSerializable.toJson()"))
    internal val unsupportedJson: Map<String, Any?>
        get() {
            _unsupportedJson?.let { return it }
            val unsupportedJson: MutableDictionaryImpl<String, Any?> =
                corePopupElement.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            _unsupportedJson = unsupportedJson
            return unsupportedJson
        }

    public companion object {
        /**
         * Creates a PopupElement from a JSON string, or null if it can't be created.
         */
        public fun fromJsonOrNull(json: String): PopupElement? {
            // Any Throwable from parsing or conversion becomes null, including Errors. A JSON
            // element whose type the factory does not map also gives null.
            return try {
                Factory.convertToPublic(CorePopupElement.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Dispatches on the core type tag, so callers always get the concrete subclass, or null for
     * unmapped types.
     */
    public object Factory : PopupElementFactory()
}
