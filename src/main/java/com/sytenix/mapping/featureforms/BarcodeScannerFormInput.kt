package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreBarcodeScannerFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a form input that prompts the scanning of a code to determine the value.
 */
public class BarcodeScannerFormInput internal constructor(
    internal val coreBarcodeScannerFormInput: CoreBarcodeScannerFormInput
) : FormInput(coreBarcodeScannerFormInput) {

    /**
     * The maximum number of characters allowed in a value detected by the barcode scanner.
     */
    public val maxLength: Long get() = coreBarcodeScannerFormInput.maxLength

    /**
     * The minimum number of characters allowed in a value detected by the barcode scanner.
     */
    public val minLength: Long get() = coreBarcodeScannerFormInput.minLength

    /**
     * Builds the wrapper from the core object via the constructor reference. maxLength and
     * minLength are getters, so they read the core object on every access.
     */
    internal object Factory : WrappingFactory<CoreBarcodeScannerFormInput, BarcodeScannerFormInput>(
        ::BarcodeScannerFormInput
    )
}
