/*
 * Wraps a CoreLicenseResult and exposes its statuses as public types. The extension map is
 * converted once and cached in a lateinit field, while licenseStatus is converted again on every
 * read.
 */
package com.sytenix

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicenseResult
import com.sytenix.internal.wrapping.WrappingFactory

public class LicenseResult internal constructor(internal val coreLicenseResult: CoreLicenseResult) {
    /**
     * Stays uninitialized until extensionsStatus is first read; reading it directly before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _extensionsStatus: MutableDictionaryImpl<String, LicenseStatus>

    /** The extensions status. Converted on first access and cached afterwards. */
    public val extensionsStatus: Map<String, LicenseStatus>
        get() {
            if (!::_extensionsStatus.isInitialized) {
                _extensionsStatus = coreLicenseResult.extensionsStatus.convertToPublic()
            }
            return _extensionsStatus
        }

    /** The license status. */
    public val licenseStatus: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreLicenseResult.licenseStatus)

    internal object Factory : WrappingFactory<CoreLicenseResult, LicenseResult>(::LicenseResult)
}
