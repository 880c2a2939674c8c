package com.sytenix.mapping.featureforms

import com.sytenix.data.Domain
import com.sytenix.data.FieldType
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreFieldFormElement
import com.sytenix.internal.jni.CoreFieldFormElementValidationErrorsChangedCallbackListener
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.jni.CoreIsRequiredChangedCallbackListener
import com.sytenix.internal.jni.CoreValueChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A form element that represents a field of a feature.
 */
public class FieldFormElement internal constructor(
    internal val coreFieldFormElement: CoreFieldFormElement,
    addToCache: Boolean
) : FormElement(coreFieldFormElement) {

    /**
     * Maps each core field element to its public wrapper, building new wrappers with the
     * constructor below.
     */
    internal object Factory : WrapperCachingFactory<CoreFieldFormElement, FieldFormElement>(
        ::FieldFormElement
    )

    /**
     * Domain associated with the field element.
     */
    public val domain: Domain?
        get() = _domain ?: Domain.Factory.convertToPublic(coreFieldFormElement.domain)
            .also { _domain = it }

    /**
     * Holds the first non-null domain. A null domain is not remembered and is re-read from the
     * core element on each access.
     */
    private var _domain: Domain? = null

    /**
     * The field name of the form element.
     */
    public val fieldName: String
        get() = coreFieldFormElement.fieldName

    /**
     * The field type of the form element.
     */
    public val fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreFieldFormElement.fieldType)

    /**
     * The formatted value of the field.
     */
    public val formattedValue: String
        get() = coreFieldFormElement.formattedValue

    /**
     * True if the field has a value expression.
     */
    public val hasValueExpression: Boolean
        get() = coreFieldFormElement.hasValueExpression

    /**
     * The hint of the form element.
     */
    public val hint: String
        get() = coreFieldFormElement.hint

    /**
     * Provides a hint for how the field value is supposed to be input.
     */
    public val input: FormInput
        get() = _input ?: FormInput.Factory.convertToPublic(coreFieldFormElement.input)!!.also { _input = it }

    /**
     * Filled on first access. The `!!` throws NullPointerException if the core input cannot be
     * converted.
     */
    private var _input: FormInput? = null


    /**
     * Whether the field is editable or not.
     */
    public val isEditable: StateFlow<Boolean>
        get() = _isEditable.asStateFlow()

    /**
     * Seeded from the core element's state at construction. Afterwards it changes only through the
     * callback registered in init.
     */
    private val _isEditable: MutableStateFlow<Boolean> = MutableStateFlow(coreFieldFormElement.isEditable)

    /**
     * Whether the value of the field is required.
     */
    public val isRequired: StateFlow<Boolean>
        get() = _isRequired.asStateFlow()

    private val _isRequired = MutableStateFlow(coreFieldFormElement.isRequired)

    /**
     * The value of the form element.
     */
    public val value: StateFlow<Any?>
        get() = _value.asStateFlow()

    /**
     * The core value is converted to its public type. A null core value stays null.
     */
    private val _value = MutableStateFlow<Any?>(coreFieldFormElement.value?.convertToPublic())

    /**
     * List that contains validation errors for this form element. An empty list means there
     * are no errors.
     */
    public val validationErrors: StateFlow<List<Throwable>>
        get() = _validationErrors.asStateFlow()

    /**
     * An empty list means the field has no validation errors.
     */
    private val _validationErrors =
        MutableStateFlow<List<Throwable>>(coreFieldFormElement.validationErrors.convertToPublic())

    /**
     * Updates the value of the form element.
     */
    public fun updateValue(value: Any?) {
        // This never writes _value. The value flow changes only when the core element calls
        // valueChangedCallbackListener.
        coreFieldFormElement.updateValue(value?.coreElement)
    }

    private val isEditableChangedCallbackListener = CoreIsEditableChangedCallbackListener {
        _isEditable.value = it
    }

    private val isRequiredChangedCallbackListener = CoreIsRequiredChangedCallbackListener {
        _isRequired.value = it
    }

    private val valueChangedCallbackListener =
        CoreValueChangedCallbackListener { _value.value = it?.convertToPublic() }

    private val validationErrorsChangedCallbackListener =
        CoreFieldFormElementValidationErrorsChangedCallbackListener { _validationErrors.value = it.convertToPublic() }

    /**
     * Property initializers and init blocks run in textual order. The listeners above must exist
     * before they are assigned here, so this block has to stay after them.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFieldFormElement, this)
        }
        coreFieldFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
        coreFieldFormElement.setIsRequiredChangedCallback(isRequiredChangedCallbackListener)
        coreFieldFormElement.setValueChangedCallback(valueChangedCallbackListener)
        coreFieldFormElement.setValidationErrorsChangedCallback(
            validationErrorsChangedCallbackListener)
    }
}
