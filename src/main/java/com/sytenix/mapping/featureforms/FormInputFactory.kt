/*
 * Converts a native form input into its public wrapper. It reads the input's object type and hands
 * the input to the factory of the matching public subclass, so callers get the concrete input
 * class behind the shared FormInput type.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreBarcodeScannerFormInput
import com.sytenix.internal.jni.CoreComboBoxFormInput
import com.sytenix.internal.jni.CoreDateTimePickerFormInput
import com.sytenix.internal.jni.CoreFormInput
import com.sytenix.internal.jni.CoreFormInputType
import com.sytenix.internal.jni.CoreRadioButtonsFormInput
import com.sytenix.internal.jni.CoreSwitchFormInput
import com.sytenix.internal.jni.CoreTextAreaFormInput
import com.sytenix.internal.jni.CoreTextBoxFormInput
import com.sytenix.internal.jni.CoreUnsupportedFormInput
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class FormInputFactory : ArcGISFactory<CoreFormInput, FormInput?>() {
    /**
     * Returns null for a null input or for a type that none of the branches lists. For every
     * listed type, the `!!` makes a null result from the subclass factory throw instead of passing
     * null on.
     */
    override fun convertToPublic(coreObject: CoreFormInput?): FormInput? {
        if (coreObject != null) {
            val coreOT = coreObject.objectType
            return when(coreOT) {
                // Each cast relies on objectType agreeing with the object's actual native class;
                // if they disagree, a ClassCastException is thrown.
                CoreFormInputType.BARCODESCANNERFORMINPUT -> BarcodeScannerFormInput.Factory.convertToPublic(coreObject as CoreBarcodeScannerFormInput)!!
                CoreFormInputType.COMBOBOXFORMINPUT -> ComboBoxFormInput.Factory.convertToPublic(coreObject as CoreComboBoxFormInput)!!
                CoreFormInputType.DATETIMEPICKERFORMINPUT -> DateTimePickerFormInput.Factory.convertToPublic(coreObject as CoreDateTimePickerFormInput)!!
                CoreFormInputType.RADIOBUTTONSFORMINPUT -> RadioButtonsFormInput.Factory.convertToPublic(coreObject as CoreRadioButtonsFormInput)!!
                CoreFormInputType.SWITCHFORMINPUT -> SwitchFormInput.Factory.convertToPublic(coreObject as CoreSwitchFormInput)!!
                CoreFormInputType.TEXTAREAFORMINPUT -> TextAreaFormInput.Factory.convertToPublic(coreObject as CoreTextAreaFormInput)!!
                CoreFormInputType.TEXTBOXFORMINPUT -> TextBoxFormInput.Factory.convertToPublic(coreObject as CoreTextBoxFormInput)!!
                CoreFormInputType.UNSUPPORTEDFORMINPUT -> UnsupportedFormInput.Factory.convertToPublic(coreObject as CoreUnsupportedFormInput)!!
                else -> {null}
            }
        }
        // Reached only when coreObject is null, because every path through the when returns.
        return null
    }
}
