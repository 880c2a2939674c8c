package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreDateTimePickerFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [FormInput] for dates and times.
 */
public class DateTimePickerFormInput internal constructor(
    internal val coreDateTimePickerFormInput: CoreDateTimePickerFormInput
) : FormInput(coreDateTimePickerFormInput) {

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory :
        WrappingFactory<CoreDateTimePickerFormInput, DateTimePickerFormInput>(::DateTimePickerFormInput)
}
