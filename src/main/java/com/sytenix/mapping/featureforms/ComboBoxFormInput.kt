package com.sytenix.mapping.featureforms

import com.sytenix.data.CodedValue
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreComboBoxFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a drop-down menu that allows a single coded value to be selected.
 */
public class ComboBoxFormInput internal constructor(
    internal val coreComboBoxFormInput: CoreComboBoxFormInput
) : FormInput(coreComboBoxFormInput) {

    /**
     * The collection of coded values used to determine the value.
     */
    public val codedValues: List<CodedValue> get() = coreComboBoxFormInput.codedValues.convertToPublic()

    /**
     * Non-null string used to represent a blank option in the list of coded values.
     * This is an option the user can select to indicate that the value should be set to null.
     */
    public val noValueLabel: String get() = coreComboBoxFormInput.noValueLabel

    /**
     * The no value option of the form input.
     */
    public val noValueOption: FormInputNoValueOption
        get() = FormInputNoValueOption.Factory.convertToPublic(coreComboBoxFormInput.noValueOption)

    /**
     * Builds the wrapper from the core object via the constructor reference. This class stores
     * nothing, and every property reads the core object on each access. codedValues converts the
     * core collection again on every call.
     */
    internal object Factory : WrappingFactory<CoreComboBoxFormInput, ComboBoxFormInput>(::ComboBoxFormInput)
}
