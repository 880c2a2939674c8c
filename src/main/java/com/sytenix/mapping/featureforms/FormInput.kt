package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFormInput

/**
 * A form input.
 */
public sealed class FormInput(
    internal val coreFormInput: CoreFormInput
) {

    /**
     * Filled on the first read of unknownJson and then reused, so the core JSON is converted at
     * most once per input.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Gets the object type of this instance.
     */
    internal val objectType: FormInputType
        get() = FormInputType.Factory
            .convertToPublic(coreFormInput.objectType)

    /**
     * The JSON of this object as a Dictionary, where all properties that are not natively defined on the
     * current version of the SDK are included.
     */
    @Deprecated(
        "since 200.8.0. Use FormInput.toJson() to get all the object's JSON data.",
        ReplaceWith("FormInput.toJson()")
    )
    /**
     * The first access converts the core dictionary, and every later access returns that same map
     * instance.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreFormInput.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Specifies the JSON of this object that is not supported by the current version of the SDK.
     */
    @Deprecated(
        "since 200.8.0. Use FormInput.toJson() to get all the object's JSON data.",
        ReplaceWith("FormInput.toJson()")
    )
    /**
     * Converted once on first access, like unknownJson, and the cached map is returned afterwards.
     */
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreFormInput.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Gets the JSON value of this object.
     */
    public fun toJson(): String = coreFormInput.toJSON()

    /**
     * Builds the concrete FormInput subclass wrapper from a core input.
     */
    internal object Factory : FormInputFactory()
}
