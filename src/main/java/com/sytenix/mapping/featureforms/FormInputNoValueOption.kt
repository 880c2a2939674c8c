package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormInputNoValueOption

/**
 * Options for displaying the field when no value is available.
 */
public sealed class FormInputNoValueOption(internal val coreFormInputNoValueOption: CoreFormInputNoValueOption) {

    /**
     *  The field will be displayed with no value.
     */
    public object Show : FormInputNoValueOption( coreFormInputNoValueOption = CoreFormInputNoValueOption.SHOW)

    /**
     *  The field will not be displayed.
     */
    public object Hide : FormInputNoValueOption(coreFormInputNoValueOption = CoreFormInputNoValueOption.HIDE)

    internal object Factory {

        /**
         * Only SHOW and HIDE map to the singletons Show and Hide, so callers can compare by
         * identity. Any other core value throws IllegalArgumentException.
         */
        fun convertToPublic(coreFormInputNoValueOption: CoreFormInputNoValueOption): FormInputNoValueOption {
            return when (coreFormInputNoValueOption) {
                CoreFormInputNoValueOption.SHOW -> Show
                CoreFormInputNoValueOption.HIDE -> Hide
                else -> {
                    // This should not happen, but if it does, throw an exception.
                    throw IllegalArgumentException("Could not convert internal CoreFormInputNoValueOption enum value to public type.")
                }
            }
        }
    }
}
