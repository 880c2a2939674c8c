package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupFieldFormat
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a popup field element format.
 *
 * Popup field elements may have extra UI formatting associated with them, such as a date format,
 * the number of [decimalPlaces] and whether or not [useThousandsSeparator] should be used.
 */
public class PopupFieldFormat internal constructor(internal val corePopupFieldFormat: CorePopupFieldFormat) {

    /**
     * Creates an empty instance of a PopupFieldFormat.
     */
    public constructor() : this(CorePopupFieldFormat())

    /**
     * The date format of a field popup element.
     */
    public var dateFormat: PopupDateFormat
        get() = PopupDateFormat.Factory.convertToPublic(corePopupFieldFormat.dateFormat)
        set(value) {
            // The getter converts the core date format on every read, so this setter only has to
            // update the core object.
            corePopupFieldFormat.dateFormat = value.corePopupDateFormat
        }

    /**
     * The maximum number of decimal places to be displayed if the field is a decimal.
     */
    public var decimalPlaces: Long
        get() = corePopupFieldFormat.decimalPlaces
        set(value) {
            // No range check is made here; the value reaches the core object unchanged, including
            // negative numbers.
            corePopupFieldFormat.decimalPlaces = value
        }

    /**
     * True if the thousands separator is used if applicable to this field.
     */
    public var useThousandsSeparator: Boolean
        get() = corePopupFieldFormat.useThousandsSeparator
        set(value) {
            corePopupFieldFormat.useThousandsSeparator = value
        }

    /**
     * Wraps an existing core object through the internal constructor instead of creating a new
     * empty one.
     */
    internal object Factory : WrappingFactory<CorePopupFieldFormat, PopupFieldFormat>(::PopupFieldFormat)
}
