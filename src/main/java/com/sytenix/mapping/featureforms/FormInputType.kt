package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormInputType

/**
 * Type of the form input.
 */
public sealed class FormInputType(internal val coreFormInputType: CoreFormInputType) {

    /**
     * A barcode scanner.
     */
    public object BarcodeScannerFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.BARCODESCANNERFORMINPUT)

    /**
     * A combo box input element.
     */

    public object ComboBoxFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.COMBOBOXFORMINPUT)

    /**
     * A date and/or time picker.
     */
    public object DateTimePickerFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.DATETIMEPICKERFORMINPUT)

    /**
     * A radio button input element.
     */
    public object RadioButtonsFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.RADIOBUTTONSFORMINPUT)

    /**
     * A switch input element.
     */
    public object SwitchFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.SWITCHFORMINPUT)

    /**
     * A text area input element.
     */
    public object TextAreaFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.TEXTAREAFORMINPUT)

    /**
     * A text box input element.
     */
    public object TextBoxFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.TEXTBOXFORMINPUT)

    /**
     * An unknown type of input.
     */
    public object UnsupportedFormInput :
        FormInputType(coreFormInputType = CoreFormInputType.UNSUPPORTEDFORMINPUT)

    internal object Factory {

        /**
         * Unlike FormInputFactory, which returns null for an unlisted type, this throws
         * IllegalArgumentException for any value not listed.
         */
        fun convertToPublic(coreFormInputType: CoreFormInputType): FormInputType {
            return when (coreFormInputType) {
                // Inside this class these names resolve to the nested objects, not to the form
                // input classes with the same names.
                CoreFormInputType.BARCODESCANNERFORMINPUT -> BarcodeScannerFormInput
                CoreFormInputType.COMBOBOXFORMINPUT -> ComboBoxFormInput
                CoreFormInputType.DATETIMEPICKERFORMINPUT -> DateTimePickerFormInput
                CoreFormInputType.RADIOBUTTONSFORMINPUT -> RadioButtonsFormInput
                CoreFormInputType.SWITCHFORMINPUT -> SwitchFormInput
                CoreFormInputType.TEXTAREAFORMINPUT -> TextAreaFormInput
                CoreFormInputType.TEXTBOXFORMINPUT -> TextBoxFormInput
                CoreFormInputType.UNSUPPORTEDFORMINPUT -> UnsupportedFormInput
                else -> {
                    // This should not happen, but if it does, throw an exception.
                    throw IllegalArgumentException("Could not convert internal CoreFormInputType enum value to public type.")
                }
            }
        }
    }
}
