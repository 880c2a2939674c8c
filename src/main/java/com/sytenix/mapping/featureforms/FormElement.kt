package com.sytenix.mapping.featureforms

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFormElement
import com.sytenix.internal.jni.CoreIsVisibleChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element is a component of a feature form.
 */
public sealed class FormElement(
    internal val coreFormElement: CoreFormElement
) {

    /**
     * Filled on the first read of unknownJson and then reused, so the core JSON is converted at
     * most once per wrapper.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The StateFlow indicating whether the element is visible.
     */
    private val _isVisible: MutableStateFlow<Boolean> = MutableStateFlow(coreFormElement.isVisible)

    /**
     * Determines if the element is visible.
     */
    public val isVisible: StateFlow<Boolean> = _isVisible.asStateFlow()

    /**
     * The element description.
     */
    public val description: String
        get() = coreFormElement.description

    /**
     * The element label.
     */
    public val label: String
        get() = coreFormElement.label

    /**
     * Gets the object type of this instance.
     */
    internal val objectType: FormElementType
        get() = FormElementType.Factory.convertToPublic(coreFormElement.objectType)

    /**
     * The JSON of this object as a Dictionary, where all properties that are not natively defined on the
     * current version of the SDK are included.
     */
    @Deprecated(
        "since 200.8.0. Use FormElement.toJson() to get all the object's JSON data.",
        ReplaceWith("FormElement.toJson()")
    )

    /**
     * The first access converts the core dictionary, and every later access returns that same map
     * instance.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreFormElement.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /**
     * Specifies the JSON of this object that is not supported by the current version of the SDK.
     */
    @Deprecated(
        "since 200.8.0. Use FormElement.toJson() to get all the object's JSON data.",
        ReplaceWith("FormElement.toJson()")
    )
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreFormElement.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    /**
     * Compares two FormElements to see if they are equivalent, by comparing their underlying
     * native objects.
     */
    public override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped core objects, so two wrappers around the same core element
        // are equal.
        return when (other) {
            is FormElement -> coreFormElement == other.coreFormElement
            else -> false
        }
    }

    /**
     * Gets the hash of this FormElement.
     */
    public override fun hashCode(): Int {
        // Derived from the core hash so that elements equal under equals also hash alike.
        return coreFormElement.hash().toInt()
    }

    /**
     * Gets the JSON value of this object.
     */
    public fun toJson(): String = coreFormElement.toJSON()

    /**
     * Builds the concrete subclass wrapper from a core element's object type.
     */
    internal object Factory : FormElementFactory()

    /**
     * Kept in a field so the registered listener stays referenced as long as this element does.
     */
    private val isVisibleChangedCallbackListener: CoreIsVisibleChangedCallbackListener =
        object : CoreIsVisibleChangedCallbackListener {
            override fun isVisibleChanged(isVisible: Boolean) {
                // StateFlow drops a value equal to the current one, so repeated reports of the
                // same visibility emit nothing.
                _isVisible.value = isVisible
            }
        }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the listener
     * property or it would register null.
     */
    init {
        // forward visibility changes of the core element to the state flow
        coreFormElement.setIsVisibleChangedCallback(isVisibleChangedCallbackListener)
    }
}
